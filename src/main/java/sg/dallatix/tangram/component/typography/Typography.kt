/*
 * Extends TextView so that an XML variant attribute picks one of the TypographyStyle values and
 * hands it to StyleableAttrs.applyTypography for this view. Construction also loads two dimension
 * resources and a filled, anti-aliased paint colored from a resource, while drawing is left to
 * TextView.
 */
package sg.dallatix.tangram.component.typography

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat

import sg.dallatix.tangram.R
import app.featureflags.StyleableAttrs
import style.TypographyStyle

/**
 * [Typography] is a custom [TextView] with a predefined typography style applied based on the
 * `variant` attribute set in XML.
 */
class Typography(context: Context?, attrs: AttributeSet?) :
    TextView(context, attrs, 0, 0) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context!!, R.color.tangram_component_coolgray_900)
    }

    private var borderWidth = 0
    private var lineHeight = 0f

    private val textBounds = Rect()

    init {
        // With a null context the resource lookup is skipped, leaving borderWidth at 0 and
        // lineHeight at 0f.
        val resources = context?.resources
        if (resources != null) {
            this.borderWidth = resources.getDimensionPixelSize(R.dimen.tangram_component_border_width_xs)
            this.lineHeight = resources.getDimensionPixelSize(R.dimen.tangram_component_border_width_sm).toFloat()
        }

        if (attrs != null) {
            val typedArray: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.TangramTypography)
            if (typedArray != null) {
                // A missing variant attribute reads as 0, the first style. An index equal to or
                // above the number of styles, such as 5 when there are five, applies no style.
                val variantIndex = typedArray.getInt(R.styleable.TangramTypography_variant, 0)
                if (variantIndex < TypographyStyle.values().size) {
                    val variant = TypographyStyle.values()[variantIndex]
                    StyleableAttrs.applyTypography(this, variant)
                }
            }
            // Recycled once reading is done, so the array must not be read afterward.
            typedArray?.recycle()
        }
    }


    /**
     * Overridden method for drawing the text view; only delegates to [TextView].
     *
     * @param canvas The canvas to draw on.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
