/*
 * Lays out children inside a frame whose padding leaves room for a tooltip arrow and an optional
 * border, and paints a TooltipDrawable behind them. Sizes, colors and a placement come from XML
 * attributes in init, which then sets the padding. setPlacement removes that padding before
 * applying the new placement's padding. Each layout pass rebuilds the drawable at the view's full
 * size, and dispatchDraw paints it before the children.
 */
package sg.dallatix.tangram.utils.tooltip

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.FrameLayout

import colors.TooltipPlacement
import drawables.TooltipDrawable
import gravity.GravityUtils
import sg.dallatix.tangram.R

class TooltipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    /**
     * Obtained during construction and recycled at the end of init, so it is only valid inside
     * init.
     */
    private val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TooltipLayout)
    private var arrowWidthPx = 0f
    private var arrowHeightPx = 0f
    private var arrowOffsetPx = 0f
    private var roundedCornerPx = 0f
    private var backgroundColor = 0
    private var drawable: TooltipDrawable? = null
    private var borderWidth = 0f
    private var borderColor = 0
    private var placement = 0

    init {
        // Read as a raw attribute integer whose default is the value TooltipPlacement.attrValue
        // gives for LEFT.
        val placement = styledAttributes.getInt(
            R.styleable.TooltipLayout_placement,
            TooltipPlacement.attrValue(TooltipPlacement.LEFT)
        )
        arrowWidthPx = styledAttributes.getDimension(
            R.styleable.TooltipLayout_arrowWidth,
            8f.dpToPx(context)
        )
        arrowHeightPx = styledAttributes.getDimension(
            R.styleable.TooltipLayout_arrowHeight,
            8f.dpToPx(context)
        )
        arrowOffsetPx = styledAttributes.getDimension(
            R.styleable.TooltipLayout_offset,
            12f.dpToPx(context)
        )
        roundedCornerPx = styledAttributes.getDimension(R.styleable.TooltipLayout_borderRadius, 0f)
        backgroundColor = styledAttributes.getColor(R.styleable.TooltipLayout_backgroundColor, Color.WHITE)
        // The -1 default means no border, because padding only adds the border when it is greater
        // than zero.
        borderWidth = styledAttributes.getDimension(R.styleable.TooltipLayout_borderWidth, -1f)
        borderColor = styledAttributes.getColor(R.styleable.TooltipLayout_borderColor, Color.GRAY)

        // A raw value matching no entry falls back to TOP_START.
        this.placement = TooltipPlacement.values()
            .firstOrNull { placement == TooltipPlacement.attrValue(it) }
            ?: TooltipPlacement.TOP_START

        styledAttributes.recycle()
        updatePadding()
    }

    companion object {
        fun Float.dpToPx(context: Context): Float {
            val densityDpi = context.resources.displayMetrics.densityDpi
            // Scales by densityDpi over the 160 dpi baseline, so 8dp at 480 dpi gives 24px.
            return this * (densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
        }
    }

    // Adds room for the arrow on the side the placement puts it, plus the border
    private fun updatePadding() {
        // Starts from the current padding, so a second call without undoing the first adds the
        // arrow and border again.
        var left = paddingLeft
        var right = paddingRight
        var top = paddingTop
        var bottom = paddingBottom

        // Only the side the arrow sits on grows. An ordinal outside these cases gets no arrow room
        // but still gets the border.
        when (GravityUtils.ordinal(placement)) {
            0, 4 -> {
                left += arrowWidthPx.toInt()
            }

            1, 5 -> {
                right += arrowWidthPx.toInt()
            }

            2, 6, 8 -> {
                top += arrowHeightPx.toInt()
            }

            3, 7, 9 -> {
                bottom += arrowHeightPx.toInt()
            }
        }

        if (borderWidth > 0) {
            val borderWidthInt = borderWidth.toInt()
            left += borderWidthInt
            right += borderWidthInt
            top += borderWidthInt
            bottom += borderWidthInt
        }
        setPadding(left, top, right, bottom)
    }

    /**
     * Subtracts the old placement's arrow and border padding, mirroring updatePadding, then stores
     * the new placement and adds its padding. With a 24px arrow and a 2px border on ordinal 0,
     * left padding goes from 26 back to 0. This only balances while the arrow sizes and border
     * width keep their init values.
     */
    fun setPlacement(placement: Int) {
        var left = paddingLeft
        var right = paddingRight
        var top = paddingTop
        var bottom = paddingBottom

        when (GravityUtils.ordinal(this.placement)) {
            0, 4 -> {
                left -= arrowWidthPx.toInt()
            }

            1, 5 -> {
                right -= arrowWidthPx.toInt()
            }

            2, 6, 8 -> {
                top -= arrowHeightPx.toInt()
            }

            3, 7, 9 -> {
                bottom -= arrowHeightPx.toInt()
            }
        }

        if (borderWidth > 0) {
            val borderWidthInt = borderWidth.toInt()
            left -= borderWidthInt
            right -= borderWidthInt
            top -= borderWidthInt
            bottom -= borderWidthInt
        }
        setPadding(left, top, right, bottom)

        this.placement = placement
        updatePadding()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Null until the first layout, so nothing is painted behind the children before then.
        drawable?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val w = width
        val h = height

        if (w >= 0 && h >= 0) {
            val rect = RectF(
                0f,
                0f,
                w.toFloat(),
                h.toFloat()
            )

            // Other ordinals use the attribute offset as it is. Ordinals 4 and 5 center the arrow
            // vertically, so a height of 100 with an arrow height of 24 gives 38. Ordinals 6 and 7
            // center it horizontally.
            var arrowTopLeftOffsetPx = arrowOffsetPx
            when (GravityUtils.ordinal(placement)) {
                4, 5 -> {
                    arrowTopLeftOffsetPx = h / 2f - arrowHeightPx / 2
                }
                6, 7 -> {
                    arrowTopLeftOffsetPx = w / 2f - arrowWidthPx / 2
                }
                8, 9 -> {
                    // Measured back from the right edge, so a width of 200, an offset of 36 and an
                    // arrow width of 24 give 152.
                    arrowTopLeftOffsetPx = w - arrowOffsetPx - arrowWidthPx / 2
                }
            }
            drawable = TooltipDrawable(
                rect,
                arrowWidthPx,
                roundedCornerPx,
                arrowHeightPx,
                arrowTopLeftOffsetPx,
                borderWidth,
                borderColor,
                backgroundColor,
                placement
            )
        }
    }
}
