/*
 * Draws a Tangram button with a 1dp border whose colours come from an OutlineButtonColor, and lays
 * it out by button size the same way as the contained variant. The constructor does all colour
 * styling inline. When the outline_color index is in range, it builds a bordered normal shape, a
 * border-only disabled shape and a two-layer pressed drawable, tints the text and loading
 * indicator with the border colour, and sets the state background. The three drawables are
 * returned to the base class through shape(), disabledShape() and pressedShape(). Height, icon
 * size, typography and padding are applied in onAttachedToWindow.
 */
package sg.dallatix.tangram.component.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import base.TangramButton
import sg.dallatix.tangram.R
import style.ButtonColor
import style.OutlineButtonColor
import style.TypographyStyle
import app.featureflags.StyleableAttrs
import util.dpToPx

class OutlineButton
constructor(
    context: Context,
    attrs: AttributeSet?
) : TangramButton(context, attrs, 0) {

    private lateinit var shape: GradientDrawable
    private lateinit var disabledShape: GradientDrawable
    // Holds a LayerDrawable at runtime, so it is typed as Drawable rather than GradientDrawable.
    private lateinit var pressedShape: Drawable
    private lateinit var outlineButtonColor: OutlineButtonColor

    init {
        attrs?.run {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.OutlineButton)
            val contentId = styledAttributes.getInt(R.styleable.OutlineButton_outline_color, 0)
            buttonSize = styledAttributes.getInt(R.styleable.OutlineButton_button_size, 0)
            // Colour styling is skipped for an index past the last OutlineButtonColor, but the
            // text, icon and state attributes below are still read.
            if (contentId < OutlineButtonColor.values().size) {
                // The same 1dp width is used for the normal and disabled borders.
                val borderWidth = 1.dpToPx(context)
                shape = generateBackground()
                outlineButtonColor = OutlineButtonColor.values()[contentId]
                val backgroundColor =
                    resources.getColor(outlineButtonColor.backgroundColor())
                val borderColor = resources.getColor(outlineButtonColor.borderColor())
                shape.setColor(backgroundColor)
                shape.setStroke(borderWidth, borderColor)
                // Text is tinted with the border colour rather than a separate foreground colour.
                typography.setTextColor(borderColor)
                secondaryText.setTextColor(borderColor)

                // Only a stroke is set here, so this code gives the disabled shape no fill colour.
                disabledShape = generateBackground()
                disabledShape.setStroke(
                    borderWidth,
                    resources.getColor(outlineButtonColor.disabledColor())
                )

                // The inner frame uses tangram_outline_pressed_inner_stroke, and the outer frame
                // uses the shared tangram_button_pressed_stroke width.
                val innerStrokeWidth = resources.getDimensionPixelSize(R.dimen.tangram_outline_pressed_inner_stroke)
                val outerStrokeWidth = resources.getDimensionPixelSize(R.dimen.tangram_button_pressed_stroke)

                // Draw outline button foreground drawable
                val mainDrawable = resources.getDrawable(R.drawable.tangram_outline_pressed).mutate() as LayerDrawable

                // Setup for foreground_frame layer
                val foreground1 =
                    mainDrawable.findDrawableByLayerId(R.id.foreground_frame)
                // The drawable was mutated above, so these stroke and colour changes do not reach
                // other users of tangram_outline_pressed. Both casts require these layers to be
                // shape drawables, or a ClassCastException is thrown.
                val foreground1Drawable = foreground1 as GradientDrawable
                // Inner frame: a border-coloured stroke over the pressed background fill.
                foreground1Drawable.setStroke(
                    innerStrokeWidth,
                    resources.getColor(outlineButtonColor.borderColor())
                )
                foreground1Drawable.setColor(
                    resources.getColor(outlineButtonColor.pressedBackgroundColor())
                )

                // Setup for outter_foreground_frame layer
                val foreground2 =
                    mainDrawable.findDrawableByLayerId(R.id.outter_foreground_frame)
                val foreground2Drawable = foreground2 as GradientDrawable
                // The outer frame carries only the pressed stroke colour; no fill is set on it
                // here.
                foreground2Drawable.setStroke(
                    outerStrokeWidth,
                    resources.getColor(outlineButtonColor.pressedStrokeColor())
                )
                pressedShape = mainDrawable

                // The state background is built only inside this branch, after all three drawables
                // exist.
                background = createStateBackground(shape)
                applyLoadingColor(borderColor)
            }

            buttonText = styledAttributes.getString(R.styleable.OutlineButton_button_text)
            iconResId = styledAttributes.getResourceId(R.styleable.OutlineButton_button_icon, 0)
            isOnLoading = styledAttributes.getBoolean(R.styleable.OutlineButton_button_loading, false)
            isEnabled = styledAttributes.getBoolean(R.styleable.OutlineButton_button_enabled, true)
            isExpand = styledAttributes.getBoolean(R.styleable.OutlineButton_button_expand, false)
            // Recycled after the last attribute read.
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

    override fun obtainButtonColor(): ButtonColor {
        return outlineButtonColor
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sizes are told apart by their position in the button size enum
        val buttonSizeDimension = when (obtainButtonSize().ordinal) {
            1 -> resources.getDimensionPixelSize(R.dimen.tangram_button_height_small)
            2 -> resources.getDimensionPixelSize(R.dimen.tangram_button_height_medium)
            else -> resources.getDimensionPixelSize(R.dimen.tangram_button_height_large)
        }
        // Example: ordinal 2 gives the medium height, regular icon size, H6, the regular
        // horizontal padding and medium vertical padding.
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

        // Ordinal 1 maps to SUBHEAD1 and ordinal 2 to H6, and every other ordinal falls through to
        // H5.
        when (obtainButtonSize().ordinal) {
            1 -> StyleableAttrs.applyTypography(typography, TypographyStyle.SUBHEAD1)
            2 -> StyleableAttrs.applyTypography(typography, TypographyStyle.H6)
            else -> StyleableAttrs.applyTypography(typography, TypographyStyle.H5)
        }

        // Only ordinal 0 uses the large horizontal padding.
        val buttonHorizontalPadding = if (obtainButtonSize().ordinal == 0) resources.getDimension(R.dimen.tangram_button_padding_horizontal_large).toInt()
            else resources.getDimension(R.dimen.tangram_button_padding_horizontal).toInt()
        val buttonVerticalPadding =
            when (obtainButtonSize().ordinal) {
                1 -> resources.getDimension(R.dimen.tangram_button_padding_vertical_small).toInt()
                2 -> resources.getDimension(R.dimen.tangram_button_padding_vertical_medium).toInt()
                else -> resources.getDimension(R.dimen.tangram_button_padding_vertical_large).toInt()
            }
        setPadding(buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding)
        minimumWidth = resources.getDimensionPixelSize(R.dimen.tangram_button_min_width)

        // A new layout pass is requested because the params and padding were edited in place after
        // attachment.
        requestLayout()
    }
}
