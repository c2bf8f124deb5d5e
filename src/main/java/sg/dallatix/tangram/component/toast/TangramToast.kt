package sg.dallatix.tangram.component.toast

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes

import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.typography.Typography
import views.gone
import views.visible

/**
 * A custom View that displays a toast message with an image, text, and a button.
 *
 * This custom View can be dynamically added to an Activity to display information or notifications
 * with a smooth fade-in and fade-out animation. It allows for customization of the message, button text,
 * and image resource.
 */
class TangramToast @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a view id to the child found for it. A lookup that finds nothing is not stored, so that
     * id is searched again on the next call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Bound to the looper of the constructing thread. It only ever holds the auto-dismiss
     * runnable, so clearing it with null cancels exactly that.
     */
    private val handler = Handler()
    private var dismissCallback: (() -> Unit)? = null

    private var autoDismiss: Boolean = true

    companion object {
        /**
         * Displays a TangramToast on the given Activity.
         *
         * @param activity The Activity to show the TangramToast in
         * @param message The message to display in the toast
         * @param buttonText Currently unused; the toast is shown without a button
         * @param imageResId The resource ID of the image to display (optional)
         * @param duration Currently unused
         */
        fun show(
            activity: Activity,
            message: String,
            buttonText: String?,
            @DrawableRes imageResId: Int? = null,
            duration: Int? = null
        ) {
            // The content root is a FrameLayout, which is why FrameLayout.LayoutParams and their
            // gravity take effect below.
            val parentLayout = activity.findViewById<ViewGroup>(android.R.id.content)

            val toastView = TangramToast(activity)

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, 0)
            // Only horizontal centering is set, so the toast sits at the top of the content area.
            params.gravity = Gravity.CENTER_HORIZONTAL
            toastView.layoutParams = params

            // Attaching runs onAttachedToWindow, which replaces the WRAP_CONTENT width with a
            // fixed dimension.
            parentLayout.addView(toastView)

            // Each show call adds a new view. This callback detaches it after fade-out so finished
            // toasts do not pile up in the content root.
            toastView.setDismissCallback {
                parentLayout.removeView(toastView)
            }

            // Button text is passed as null, so this path always hides the button whatever
            // buttonText was given.
            toastView.showMessage(message, null, imageResId)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.tangram_toast, this)

        // Attributes exist only when inflated from XML. The programmatic path skips this and binds
        // content through showMessage instead.
        if (attrs != null) {
            val typedArray =
                this.context.obtainStyledAttributes(attrs, R.styleable.TangramToast)
            val message = typedArray.getString(R.styleable.TangramToast_message) ?: ""
            val buttonText = typedArray.getString(R.styleable.TangramToast_buttonText)
            // A missing image yields 0, which bindContent treats as no image because it requires
            // an id above 0.
            val imageResId = typedArray.getResourceId(R.styleable.TangramToast_image, 0)
            autoDismiss = typedArray.getBoolean(R.styleable.TangramToast_autoDismiss, true)
            bindContent(message, buttonText, imageResId)

            typedArray.recycle()
        }

        val padding = resources.getDimensionPixelSize(R.dimen.tangram_component_space_2xs_3xs)
        this.setPadding(padding, padding, padding, padding)

        this.elevation = resources.getDimensionPixelSize(R.dimen.tangram_component_elevation_m).toFloat()

        this.background = resources.getDrawable(R.drawable.bg_toast_msg)

        (findCachedView(R.id.tangram_toast_button) as Typography).setOnClickListener {
            this.fadeOut()
        }
        (findCachedView(R.id.msg_text) as Typography).setGravity(Gravity.CENTER_VERTICAL)
        (findCachedView(R.id.msg_text) as Typography).post {
            val layout = (findCachedView(R.id.msg_text) as Typography).layout

            // Multi-line text is centered when its last line leaves no more than one "O" width
            // free and the other condition holds. For example, width 300, last line 290 and "O" 12
            // give 10 ≤ 12, so the text is centered.
            if (layout != null && layout.lineCount > 1) {
                val lastLineStart = layout.getLineStart(layout.lineCount - 1)
                val lastLineEnd = layout.getLineVisibleEnd(layout.lineCount - 1)
                val lastCharIsWhiteSpace =
                    context.getString(R.string.white_space).single() == layout.text[lastLineEnd - 1]

                val lastLineWidth = layout.getLineWidth(layout.lineCount - 1)
                val availableSpace = (findCachedView(R.id.msg_text) as Typography).width - lastLineWidth

                // Equal start and visible end means the last line has no visible characters, so
                // nothing is adjusted.
                if (lastLineStart != lastLineEnd) {
                    if (lastCharIsWhiteSpace && availableSpace <= layout.getPaint().measureText(context.getString(R.string.char_O))) {
                        (findCachedView(R.id.msg_text) as Typography).gravity = Gravity.CENTER
                    }
                }
            }
        }
        // Hidden until fadeIn is called
        gone()
    }

    private fun bindContent(
        message: String, buttonText: String?, @DrawableRes imageResId: Int?
    ) {
        (findCachedView(R.id.msg_text) as Typography).text = message
        // Null or empty text hides the button rather than showing an empty one.
        if (!buttonText.isNullOrEmpty()) {
            (findCachedView(R.id.tangram_toast_button) as Typography).text = buttonText
            (findCachedView(R.id.tangram_toast_button) as Typography).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.tangram_toast_button) as Typography).gone()
        }

        // Null, 0 or a negative id hides the image.
        if (imageResId != null && imageResId > 0) {
            (findCachedView(R.id.tangram_toast_image) as ImageView).setImageResource(imageResId)
            (findCachedView(R.id.tangram_toast_image) as ImageView).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.tangram_toast_image) as ImageView).gone()
        }
    }

    fun fadeIn() {
        // Made visible first; a view that is gone would not show the animation.
        this.visible()

        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = AccelerateInterpolator()
        fadeIn.duration = 300

        this.startAnimation(fadeIn)

        (findCachedView(R.id.msg_text) as Typography).post {
            val layout = (findCachedView(R.id.msg_text) as Typography).layout

            if (layout != null && layout.lineCount > 1) {
                val lastLineStart = layout.getLineStart(layout.lineCount - 1)
                val lastLineEnd = layout.getLineVisibleEnd(layout.lineCount - 1)
                val lastCharIsWhiteSpace =
                    context.getString(R.string.white_space).single() == layout.text[lastLineEnd - 1]
                val lastLineWidth = layout.getLineWidth(layout.lineCount - 1)
                val availableSpace = (findCachedView(R.id.msg_text) as Typography).width - lastLineWidth

                if (lastLineStart != lastLineEnd) {
                    if (lastCharIsWhiteSpace && availableSpace <= layout.getPaint()
                            .measureText(context.getString(R.string.char_O))
                    ) {
                        (findCachedView(R.id.msg_text) as Typography).gravity = Gravity.CENTER
                    }
                }
            }
        }

        if (autoDismiss) {
            // Clears any earlier timer so a repeated fadeIn restarts the 4-second countdown
            // instead of stacking dismissals.
            handler.removeCallbacksAndMessages(null)
            // Runs only when autoDismiss is true. With autoDismiss=false from XML, the toast stays
            // until the button or fadeOut dismisses it.
            handler.postDelayed({
                this.fadeOut()
            }, 4000)
        }
    }

    /**
     * Fades out the view with an animation, hiding it after the animation completes and triggering the dismiss callback.
     *
     * This method removes any pending callbacks and starts a fade-out animation on the view. Once the animation ends,
     * the view is hidden, and the dismiss callback (if any) is invoked.
     */
    fun fadeOut() {
        // Stops a pending auto-dismiss from starting a second fade-out after a manual dismissal.
        handler.removeCallbacksAndMessages(null)

        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = 300

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // Hides the view before the callback runs. In show(), that callback then removes the
            // view from its parent.
            override fun onAnimationEnd(animation: Animation?) {
                this@TangramToast.gone()
                dismissCallback?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        this.startAnimation(fadeOut)
    }

    /**
     * Sets a callback to be invoked when the toast is dismissed.
     *
     * @param callback A lambda function or callback to execute when the toast is dismissed.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * Shows the toast with the specified message, button text, and image resource.
     *
     * This function binds the provided content to the TangramToast view and displays it.
     *
     * @param message The message to display in the toast
     * @param buttonText The text for the button
     * @param imageResId The resource ID of the image to display
     */
    fun showMessage(
        message: String, buttonText: String?, @DrawableRes imageResId: Int?
    ) {
        // Content is bound before fading in so the posted centering check reads the new text.
        bindContent(message, buttonText, imageResId)
        fadeIn()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width is reset to this dimension on every attach. This relies on layoutParams being
        // present, which addView supplies.
        this.layoutParams.width = resources.getDimensionPixelSize(R.dimen.tangram_component_size_m_11)
        requestLayout()
    }

    // Looks up a child view by id, caching it once found
    internal fun findCachedView(id: Int): View? {
        // The null return leaves the function without storing anything. Callers cast the result
        // directly, so the ids must exist in tangram_toast.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
}
