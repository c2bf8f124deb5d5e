/*
 * Draws a filled Tangram button whose colours come from a ContainedButtonColor and whose height,
 * icon size, typography and padding follow the button size. At construction, the XML attributes
 * set size, colour, text, icon, loading, enabled and expand state. applyColorStyle builds three
 * GradientDrawables (normal, disabled, pressed) that the base class reads back through shape(),
 * disabledShape() and pressedShape(), and it tints the text and loading indicator.
 * setContainedButtonColor repeats that styling at runtime, while size-based layout is applied in
 * onAttachedToWindow, once the view has layout params from its parent.
 */
package sg.dallatix.tangram.component.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import base.TangramButton
import sg.dallatix.tangram.R
import style.ButtonColor
import style.ContainedButtonColor
import style.TypographyStyle
import app.featureflags.StyleableAttrs

open class ContainedButton
constructor(
    context: Context,
    attrs: AttributeSet?
) : TangramButton(context, attrs, 0) {

    // Fill drawable for the normal state; each applyColorStyle call replaces all three shapes with
    // new ones.
    private lateinit var shape: GradientDrawable
    private lateinit var disabledShape: GradientDrawable
    private lateinit var pressedShape: GradientDrawable
    private lateinit var containedButtonColor: ContainedButtonColor

    init {
        attrs?.run {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ContainedButton)
            // Position in ContainedButtonColor.values(); 0 is used when contained_color is unset.
            val contentId = styledAttributes.getInt(R.styleable.ContainedButton_contained_color, 0)
            buttonSize = styledAttributes.getInt(R.styleable.ContainedButton_button_size, 0)
            applyColorStyle(contentId)
            buttonText = styledAttributes.getString(R.styleable.ContainedButton_button_text)
            iconResId = styledAttributes.getResourceId(R.styleable.ContainedButton_button_icon, 0)
            isOnLoading = styledAttributes.getBoolean(R.styleable.ContainedButton_button_loading, false)
            isEnabled = styledAttributes.getBoolean(R.styleable.ContainedButton_button_enabled, true)
            isExpand = styledAttributes.getBoolean(R.styleable.ContainedButton_button_expand, false)
            styledAttributes.recycle()
        }
    }

    override fun shape(): GradientDrawable {
        return shape
    }

    override fun disabledShape(): Drawable {
        return disabledShape
    }

    override fun pressedShape(): Drawable {
        return pressedShape
    }

    /** Apply contained button color style */
    protected open fun applyColorStyle(contentId: Int) {
        // An index past the last ContainedButtonColor returns before any drawable or colour is
        // changed.
        if (contentId >= ContainedButtonColor.values().size) return
        shape = generateBackground()
        containedButtonColor = ContainedButtonColor.values()[contentId]
        // The text, secondary text and loading indicator all share this foreground colour.
        val backgroundColor = resources.getColor(containedButtonColor.backgroundColor())
        val foregroundColor = resources.getColor(containedButtonColor.foregroundColor())
        shape.setColor(backgroundColor)
        typography.setTextColor(foregroundColor)
        secondaryText.setTextColor(foregroundColor)

        disabledShape = generateBackground()
        disabledShape.setColor(resources.getColor(containedButtonColor.disabledColor()))

        // The pressed state adds a stroke of tangram_button_pressed_stroke width in the pressed
        // stroke colour, on top of its own pressed background fill.
        pressedShape = generateBackground()
        val pressedStrokeWidth = resources.getDimensionPixelSize(R.dimen.tangram_button_pressed_stroke)
        pressedShape.setStroke(
            pressedStrokeWidth,
            resources.getColor(containedButtonColor.pressedStrokeColor())
        )
        pressedShape.setColor(resources.getColor(containedButtonColor.pressedBackgroundColor()))

        // The combined background is built from the normal fill, while the disabled and pressed
        // drawables are exposed through disabledShape() and pressedShape().
        background = createStateBackground(shape)
        applyLoadingColor(foregroundColor)
    }

    override fun obtainButtonColor(): ButtonColor {
        return containedButtonColor
    }

    // The field is set first and then passed back by its ordinal, so applyColorStyle rebuilds
    // every drawable from the new colour; expandIfNeed then reapplies the expand setting.
    fun setContainedButtonColor(color: ContainedButtonColor) {
        containedButtonColor = color
        applyColorStyle(containedButtonColor.ordinal)
        expandIfNeed()
    }

    // Subclasses may override this; by default it only assigns buttonText.
    open fun updateButtonText(buttonText: CharSequence?) {
        this.buttonText = buttonText
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sizes are told apart by their position in the button size enum
        val buttonSizeDimension = when (obtainButtonSize().ordinal) {
            1 -> resources.getDimensionPixelSize(R.dimen.tangram_button_height_small)
            2 -> resources.getDimensionPixelSize(R.dimen.tangram_button_height_medium)
            else -> resources.getDimensionPixelSize(R.dimen.tangram_button_height_large)
        }
        // Example: ordinal 1 gives the small height, small icon size, SUBHEAD1, the regular
        // horizontal padding and small vertical padding. Ordinal 0 gives the large height, regular
        // icon size, H5 and both large paddings.
        layoutParams.height = buttonSizeDimension
        // The width is only forced to MATCH_PARENT; when isExpand is false, the width the params
        // already had is kept.
        if (isExpand) layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val iconDimension =
            if (obtainButtonSize().ordinal == 1) resources.getDimensionPixelSize(R.dimen.tangram_button_icon_size_small)
            else resources.getDimensionPixelSize(R.dimen.tangram_button_icon_size)
        icon.layoutParams.width = iconDimension
        icon.layoutParams.height = iconDimension
        // The loading animation view gets the same square size as the icon.
        leftAnimate.layoutParams.width = iconDimension
        leftAnimate.layoutParams.height = iconDimension

        when (obtainButtonSize().ordinal) {
            1 -> StyleableAttrs.applyTypography(typography, TypographyStyle.SUBHEAD1)
            2 -> StyleableAttrs.applyTypography(typography, TypographyStyle.H6)
            else -> StyleableAttrs.applyTypography(typography, TypographyStyle.H5)
        }

        // Only ordinal 0 gets the large horizontal padding; the other sizes share the regular one.
        val buttonHorizontalPadding = if (obtainButtonSize().ordinal == 0) resources.getDimension(R.dimen.tangram_button_padding_horizontal_large).toInt()
            else resources.getDimension(R.dimen.tangram_button_padding_horizontal).toInt()
        val buttonVerticalPadding =
            when (obtainButtonSize().ordinal) {
                1 -> resources.getDimension(R.dimen.tangram_button_padding_vertical_small).toInt()
                2 -> resources.getDimension(R.dimen.tangram_button_padding_vertical_medium).toInt()
                else -> resources.getDimension(R.dimen.tangram_button_padding_vertical_large).toInt()
            }
        setPadding(buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding)
        // The minimum width applies whatever the label length.
        minimumWidth = resources.getDimensionPixelSize(R.dimen.tangram_button_min_width)

        // A new layout pass is requested because the params and padding were edited in place after
        // the view was attached.
        requestLayout()
    }
}
