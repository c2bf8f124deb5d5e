/*
 * Draws a custom on/off switch from an inflated layout: a slider knob that moves across a track
 * view, an icon inside the knob, an optional label and a Lottie loading indicator. State lives in
 * the enabled, loading, checked, colorTheme and switchSize fields, and every visual step reads
 * them. For that reason the init block reads all attributes before it calls setLabel, setEnabled
 * and setLoading. A tap on the slider goes through onClick to updateChecked, which slides the
 * knob, swaps the icon, recolours the track and notifies the listener. Touch, hover, enable and
 * loading changes only repaint the track, and resetThumbBackground restores its resting colour
 * from checked. onAttachedToWindow sizes the parts for switchSize.
 */
package sg.dallatix.tangram.component.switchview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.ImageViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import sg.dallatix.tangram.component.typography.Typography
import size.SwitchSize
import sg.dallatix.tangram.R
import theme.SwitchTheme
import util.ViewUtils

class TangramSwitch(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, 0) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var label: String? = null
    private var enabled = true // Track enabled state
    private var loading = false // Track loading state

    private var colorTheme = SwitchTheme.BRAND // Default color theme
    private var switchSize = SwitchSize.REGULAR // Default size
    /**
     * Starts false, so updateChecked's early return makes an XML value of false a no-op; only true
     * moves the knob during init.
     */
    private var checked = false
    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        clipChildren = false // Let children draw outside the bounds
        clipToPadding = false // Prevent clipping the padding area

        LayoutInflater.from(context).inflate(R.layout.tangram_switch, this)

        if (attrs != null) {
            val array = getContext().obtainStyledAttributes(attrs, R.styleable.TangramSwitch)
            label = array.getString(R.styleable.TangramSwitch_switch_text) ?: ""
            enabled = array.getBoolean(R.styleable.TangramSwitch_switch_enabled, true)
            // setLoading takes no loading state while disabled, nor does the XML.
            loading = array.getBoolean(R.styleable.TangramSwitch_switch_loading, false) && enabled

            // Read before updateChecked below, because updateChecked picks the knob travel from
            // switchSize.
            val sizeIndex = array.getInt(R.styleable.TangramSwitch_switch_size, 0)
            switchSize = SwitchSize.values()[sizeIndex]

            val colorThemeIndex = array.getInt(R.styleable.TangramSwitch_switch_color, 0)
            // An index past the end of the enum keeps the BRAND default.
            if (colorThemeIndex < SwitchTheme.values().size) {
                colorTheme = SwitchTheme.values()[colorThemeIndex]
            }
            // No listener can be set yet, and with animate false the slide is immediate.
            updateChecked(array.getBoolean(R.styleable.TangramSwitch_switch_checked, false), false)

            array.recycle()
        }

        // Runs after the attributes are read, because setEnabled and setLoading pick their
        // drawables and colours from colorTheme.
        setLabel(label)
        setEnabled(enabled)
        setLoading(loading)

        findCachedView<FrameLayout>(R.id.slider).setOnClickListener { onClick(it) }

        // Touches go to onTouch for the pressed colour, while the completed tap reaches onClick.
        findCachedView<FrameLayout>(R.id.slider).setOnTouchListener { view, motionEvent -> onTouch(view, motionEvent) }

        // Use label for content description if available
        if (!label.isNullOrEmpty()) {
            findCachedView<RelativeLayout>(R.id.wrapper).setContentDescription(label)
            findCachedView<FrameLayout>(R.id.slider).setContentDescription(label)
        }
    }

    /**
     * Returns early when the value is unchanged, so the listener fires only on a real transition,
     * including one made through setChecked.
     */
    private fun updateChecked(value: Boolean, animate: Boolean) {
        if (checked == value) return
        checked = value

        val trackWidth: Int
        val knobSize: Int

        if (switchSize == SwitchSize.REGULAR) {
            trackWidth = resources.getDimensionPixelSize(R.dimen.tangram_switch_track_width)
            knobSize = resources.getDimensionPixelSize(R.dimen.tangram_switch_knob_size)
        } else {
            trackWidth = resources.getDimensionPixelSize(R.dimen.tangram_switch_track_width_large)
            knobSize = resources.getDimensionPixelSize(R.dimen.tangram_switch_knob_size_large)
        }

        // Knob travel is track width minus knob size, e.g. 40px minus 20px gives 20px.
        val translationX = trackWidth - knobSize

        // A zero duration places the knob at once, which is how the XML state is applied during
        // init.
        val animationDuration: Long = if (animate) 200 else 0

        if (value) {
            // Move the slider to the right
            findCachedView<FrameLayout>(R.id.slider).animate()
                    .translationX(translationX.toFloat())
                    .setDuration(animationDuration)
                    .start()
            findCachedView<ImageView>(R.id.image_view_switch).setImageResource(R.drawable.tangram_ic_switch_on)

            // Change the background color of the thumb
            val thumbBackground = createThumbDrawable()

            // A checked track gets a rounded drawable tinted with the theme's checked colour; an
            // unchecked one reverts to the off drawable resource.
            thumbBackground.setColor(resources.getColor(SwitchTheme.checkedColor(colorTheme)))
            findCachedView<View>(R.id.switchThumbBG).setBackground(thumbBackground)
        } else {
            // Move the slider back to the left
            findCachedView<FrameLayout>(R.id.slider).animate()
                    .translationX(0f)
                    .setDuration(animationDuration)
                    .start()
            findCachedView<ImageView>(R.id.image_view_switch).setImageResource(R.drawable.tangram_ic_switch_off)

            // Reset the background color of the thumb
            findCachedView<View>(R.id.switchThumbBG).background = resources.getDrawable(R.drawable.tangram_switch_track_off)
        }

        // Notify the listener if set
        checkedChangeListener?.onCheckedChanged(this, value)
    }

    /**
     * Returns true when disabled or loading, which consumes the touch so no click is performed.
     * Otherwise it paints the pressed colour on DOWN and restores the resting colour on UP or
     * CANCEL. It returns false in these cases so normal click handling continues.
     */
    fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (!enabled || loading) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val thumbBackground = createThumbDrawable()
                thumbBackground.setColor(resources.getColor(SwitchTheme.pressedColor(colorTheme)))
                findCachedView<View>(R.id.switchThumbBG).setBackground(thumbBackground)
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetThumbBackground()
                return false
            }
            else -> return false
        }
    }

     /**
      * Checks the state again, since a click can also be triggered without a touch through
      * performClick.
      */
     fun onClick(view: View) {
        if (!enabled || loading) return
        updateChecked(!checked, true)
    }

    /**
     * LottieDrawable color filter
     *
     * @param value
     * @return ColorFilter
     */
    fun lottieColorFilter(value: LottieFrameInfo<ColorFilter>?): ColorFilter {
        // The frame info is ignored, so every layer gets the theme's loading colour; SRC_ATOP
        // paints only where the layer already has pixels.
        return PorterDuffColorFilter(resources.getColor(SwitchTheme.loadingColor(colorTheme)),
                PorterDuff.Mode.SRC_ATOP)
    }

    private fun createThumbDrawable(): GradientDrawable {
        val radius = resources.getDimensionPixelSize(R.dimen.tangram_switch_track_radius).toFloat()
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The eight radii are an x and a y value for each of the four corners, giving a
            // uniformly rounded rectangle. Each call builds a new drawable, so setColor on one
            // never affects another.
            setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
        }
    }

    /**
     * Restores the resting track colour from checked. It is called when a press ends, on hover
     * exit, on enable and when loading stops.
     */
    private fun resetThumbBackground() {
        val thumbBackground = createThumbDrawable()

        if (checked) {
            thumbBackground.setColor(resources.getColor(SwitchTheme.checkedColor(colorTheme)))
        } else {
            thumbBackground.setColor(resources.getColor(R.color.tangram_switch_track_unchecked))
        }
        findCachedView<View>(R.id.switchThumbBG).setBackground(thumbBackground)
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    /**
     * Always animates. Setting the current value changes nothing and does not notify the listener.
     */
    fun setChecked(value: Boolean) {
        updateChecked(value, true)
    }

    fun setLabel(label: String?) {
        this.label = label
        // A null or empty label hides the text view instead of showing blank text.
        if (label.isNullOrEmpty()) {
            findCachedView<Typography>(R.id.text_view_switch).let { ViewUtils.hide(it) }
        } else {
            findCachedView<Typography>(R.id.text_view_switch).setText(label)
            findCachedView<Typography>(R.id.text_view_switch).let { ViewUtils.show(it) }
        }
    }

    /**
     * Reports the field that setEnabled maintains.
     */
    override fun isEnabled(): Boolean {
        return enabled // Return enabled state
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val sliderSize: Int
        val thumbSize: Int
        val thumbHeight: Int

        // The slider gets the square knob size, and switchThumbBG gets the track width and height
        // for the chosen size. The wrapper is made 4dp larger than these in both directions, and
        // requestLayout then applies the changed params.
        if (switchSize == SwitchSize.LARGE) {
            sliderSize = resources.getDimensionPixelSize(R.dimen.tangram_switch_knob_size_large)
            thumbSize = resources.getDimensionPixelSize(R.dimen.tangram_switch_track_width_large)
            thumbHeight = resources.getDimensionPixelSize(R.dimen.tangram_switch_track_height_large)
        } else {
            sliderSize = resources.getDimensionPixelSize(R.dimen.tangram_switch_knob_size)
            thumbSize = resources.getDimensionPixelSize(R.dimen.tangram_switch_track_width)
            thumbHeight = resources.getDimensionPixelSize(R.dimen.tangram_switch_track_height)
        }

        findCachedView<FrameLayout>(R.id.slider).layoutParams.height = sliderSize
        findCachedView<FrameLayout>(R.id.slider).layoutParams.width = sliderSize
        findCachedView<View>(R.id.switchThumbBG).layoutParams.height = thumbHeight
        findCachedView<View>(R.id.switchThumbBG).layoutParams.width = thumbSize

        val offset = ViewUtils.dpToPx(4, context)
        findCachedView<RelativeLayout>(R.id.wrapper).layoutParams.width = thumbSize + offset
        findCachedView<RelativeLayout>(R.id.wrapper).layoutParams.height = sliderSize + offset

        requestLayout()
    }

    override fun onHoverChanged(hovered: Boolean) {
        super.onHoverChanged(hovered)
        // Ignored while disabled or loading, so those looks are kept. Hover shows the hover
        // drawable, and leaving restores the resting colour.
        if (!enabled || loading) return

        if (hovered) {
            val thumbBackgroundHover = resources.getDrawable(R.drawable.tangram_switch_track_hover)
            findCachedView<View>(R.id.switchThumbBG).setBackground(thumbBackgroundHover)
        } else if (!hovered) {
            resetThumbBackground()
        }
    }

    /**
     * When enabled, the slider uses the themed background, the track its resting colour and the
     * icon a checked-colour tint. When disabled, the track and knob switch to disabled drawables
     * and the icon uses the disabled colour.
     */
    override fun setEnabled(value: Boolean) {
        enabled = value
        if (value) {
            findCachedView<FrameLayout>(R.id.slider).setBackground(resources.getDrawable(SwitchTheme.sliderBackground(colorTheme)))
            resetThumbBackground()

            val tintColor = resources.getColor(SwitchTheme.checkedColor(colorTheme))
            ImageViewCompat.setImageTintList(findCachedView<ImageView>(R.id.image_view_switch), ColorStateList.valueOf(tintColor))
        } else {
            findCachedView<View>(R.id.switchThumbBG).setBackground(resources.getDrawable(R.drawable.tangram_switch_track_disabled))
            findCachedView<FrameLayout>(R.id.slider).setBackground(resources.getDrawable(R.drawable.tangram_switch_knob_disabled))

            val tintColor = resources.getColor(R.color.tangram_switch_icon_disabled)
            ImageViewCompat.setImageTintList(findCachedView<ImageView>(R.id.image_view_switch), ColorStateList.valueOf(tintColor))
        }
    }

    fun setLoading(value: Boolean) {
        // Ignored while disabled, which leaves loading unchanged. Starting registers the colour
        // callback on all Lottie layers (KeyPath "**"), shows the animation in place of the icon
        // and paints the track in the loading colour. Stopping reverses this and restores the
        // resting colour.
        if (!enabled) return // Don't apply loading if disabled
        loading = value // Set loading state
        if (value) {
            findCachedView<LottieAnimationView>(R.id.switch_loading).addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    SimpleLottieValueCallback<ColorFilter> { lottieColorFilter(it) }) // Call lottieColorFilter method
            findCachedView<LottieAnimationView>(R.id.switch_loading).visibility = View.VISIBLE
            findCachedView<ImageView>(R.id.image_view_switch).let { ViewUtils.hide(it) }

            val thumbBackground = createThumbDrawable()

            thumbBackground.setColor(resources.getColor(SwitchTheme.loadingColor(colorTheme)))
            findCachedView<View>(R.id.switchThumbBG).setBackground(thumbBackground)
        } else {
            findCachedView<LottieAnimationView>(R.id.switch_loading).let { ViewUtils.hide(it) } // Hide loading indicator
            findCachedView<ImageView>(R.id.image_view_switch).visibility = View.VISIBLE // Show thumb

            resetThumbBackground()
        }
    }

    /**
     * Caches child lookups by id. Ids that are not found are not stored, so each call searches for
     * them again.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * updateChecked calls this after each real change of checked, whether it comes from a user
     * tap, setChecked or a true XML value during init.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(switch: TangramSwitch, isChecked: Boolean)
    }
}
