/*
 * Shows a horizontal error banner built entirely from XML attributes. The constructor reads the
 * body text, optional action text, two icon resources and a type index, then inflates the layout
 * and background for that type. It hands the values to bindContent, which can be called again
 * later to replace the body, action text and icons. bindContent and setOnCloseButtonClick both
 * look up child views inside the layout the constructor inflated. Tapping the action text hides
 * the whole banner.
 */
package sg.dallatix.tangram.component.banner

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.typography.Typography
import util.goneWithAnimation

class TangramErrorBanner
constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    // Chosen from the banner_type attribute; it decides both the inflated layout and the
    // horizontal padding.
    private lateinit var errorBannerType: TangramErrorBannerType

    init {
        orientation = HORIZONTAL

        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.TangramErrorBanner)

            // A missing body falls back to an empty string, so the SpannableString built below
            // always gets text.
            val body =
                styledAttributes.getString(R.styleable.TangramErrorBanner_banner_body) ?: ""
            val actionText = styledAttributes.getString(R.styleable.TangramErrorBanner_banner_action_text)
            // 0 is the default meaning no icon; bindContent hides an icon whose id is not above 0.
            val leftIconResId =
                styledAttributes.getResourceId(R.styleable.TangramErrorBanner_banner_error_icon, 0)
            val rightIconResId =
                styledAttributes.getResourceId(R.styleable.TangramErrorBanner_banner_action_icon, 0)
            // The attribute is used as a position in TangramErrorBannerType.values(), and
            // DEFAULT_TYPE (0) selects the first constant when banner_type is not set.
            styledAttributes.getInt(R.styleable.TangramErrorBanner_banner_type, DEFAULT_TYPE).run {
                if (this < TangramErrorBannerType.values().size) {
                    errorBannerType = TangramErrorBannerType.values()[this]
                }
            }

            when (errorBannerType) {
                TangramErrorBannerType.Default -> {
                    LayoutInflater.from(context).inflate(R.layout.tangram_error_banner, this)
                    setBackgroundResource(R.drawable.tangram_banner_bg)
                }
                TangramErrorBannerType.Link -> {
                    LayoutInflater.from(context).inflate(R.layout.tangram_error_banner_link, this)
                    setBackgroundResource(R.drawable.tangram_banner_bg_link)
                }
            }

            // This must run after inflation, because bindContent finds the inflated child views by
            // id.
            bindContent(
                actionText = actionText,
                body = SpannableString(body),
                leftIconResId = leftIconResId,
                rightIconResId = rightIconResId
            )

            // Recycled only after every attribute value above has been read.
            styledAttributes.recycle()

            val horizontalPadding = when (errorBannerType) {
                TangramErrorBannerType.Link -> resources.getDimensionPixelSize(R.dimen.tangram_banner_padding_horizontal_link)
                TangramErrorBannerType.Default -> resources.getDimensionPixelSize(R.dimen.tangram_banner_padding_horizontal)
            }

            setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                0
            )

            gravity = Gravity.CENTER_VERTICAL

            // The listener sets the banner's own visibility, not the button's, so tapping the
            // action text removes the whole banner from layout.
            findViewById<Typography>(R.id.button_error_action).setOnClickListener {
                visibility = View.GONE
            }
        } else {
            // Without attributes there is no type or content to build from, so the banner cannot
            // be created outside XML inflation.
            throw IllegalStateException("Please define required TangramErrorBanner attribute at XML")
        }
    }

    /** The close (right) icon's tap. */
    fun setOnCloseButtonClick(onClose: () -> Unit) {
        // Replaces any listener set earlier on this icon.
        findViewById<ImageView>(R.id.iv_action_icon).setOnClickListener { onClose() }
    }

    // Null or empty action text, and null or non-positive icon ids, hide the matching view.
    // Otherwise the view is made visible and filled, so a later call can bring back a view that an
    // earlier call hid.
    fun bindContent(body: SpannableString?, actionText: String?, leftIconResId: Int?, rightIconResId: Int?) {
        // LinkMovementMethod lets clickable spans in the body respond to taps, and the transparent
        // highlight stops a tapped link from being shaded.
        findViewById<Typography>(R.id.body).movementMethod = LinkMovementMethod.getInstance()
        findViewById<Typography>(R.id.body).highlightColor = Color.TRANSPARENT
        findViewById<Typography>(R.id.body).text = body

        if (actionText != null && actionText.isNotEmpty()) {
            findViewById<Typography>(R.id.button_error_action).visibility = View.VISIBLE
            findViewById<Typography>(R.id.button_error_action).text = actionText
        } else {
            findViewById<Typography>(R.id.button_error_action).goneWithAnimation()
        }

        if (leftIconResId != null && leftIconResId > 0) {
            findViewById<ImageView>(R.id.iv_error_icon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_error_icon).setImageResource(leftIconResId)
        } else {
            findViewById<ImageView>(R.id.iv_error_icon).goneWithAnimation()
        }

        if (rightIconResId != null && rightIconResId > 0) {
            findViewById<ImageView>(R.id.iv_action_icon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_action_icon).setImageResource(rightIconResId)
        } else {
            findViewById<ImageView>(R.id.iv_action_icon).goneWithAnimation()
        }
    }

    companion object {
        /**
         * Position in TangramErrorBannerType.values() used when banner_type is absent.
         */
        const val DEFAULT_TYPE = 0
    }
}
