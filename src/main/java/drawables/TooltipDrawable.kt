/*
 * Builds its outline once in the constructor as the union of a rounded body and a triangle, then
 * only paints that path. Alpha and colour filter changes go to both paints, so the fill and the
 * border fade together.
 */
package drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import colors.TooltipPlacement

/**
 * Speech bubble behind a TooltipLayout: a rounded rectangle filling [rect] less the arrow, with a
 * triangular arrow on the side that [placement] names (colors.TooltipPlacement), [arrowOffset] along that
 * side. Arrows on the left or right stick out [arrowWidth] and are [arrowHeight] tall; arrows on
 * the top or bottom stick out [arrowHeight] and are [arrowWidth] wide. A [borderWidth] above 0
 * draws a border in [borderColor].
 */
class TooltipDrawable(
    rect: RectF,
    private val arrowWidth: Float,
    private val cornerRadius: Float,
    private val arrowHeight: Float,
    private val arrowOffset: Float,
    private val borderWidth: Float,
    borderColor: Int,
    backgroundColor: Int,
    placement: Int,
) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = backgroundColor
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderWidth
    }
    private val path = Path()

    init {
        // The stroke is centred on the path, so shrinking by half the border keeps it inside rect;
        // a 2 px border gives a 1 px inset.
        val inset = if (borderWidth > 0) borderWidth / 2 else 0f
        val body = RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset)
        val arrow = Path()
        when (placement) {
            TooltipPlacement.LEFT, TooltipPlacement.LEFT_CENTER -> {
                // The body gives up arrowWidth on the left and the triangle's tip lands on the old
                // edge. With left 0, no border, arrowWidth 10, arrowOffset 20 and arrowHeight 16,
                // the body starts at x 10 and the arrow runs from (10,20) to (0,28) to (10,36).
                body.left += arrowWidth
                arrow.moveTo(body.left, body.top + arrowOffset)
                arrow.lineTo(body.left - arrowWidth, body.top + arrowOffset + arrowHeight / 2)
                arrow.lineTo(body.left, body.top + arrowOffset + arrowHeight)
            }
            TooltipPlacement.RIGHT, TooltipPlacement.RIGHT_CENTER -> {
                body.right -= arrowWidth
                arrow.moveTo(body.right, body.top + arrowOffset)
                arrow.lineTo(body.right + arrowWidth, body.top + arrowOffset + arrowHeight / 2)
                arrow.lineTo(body.right, body.top + arrowOffset + arrowHeight)
            }
            // Here arrowOffset is measured from the body's left edge and the arrow points up.
            TooltipPlacement.TOP_START, TooltipPlacement.TOP_CENTER, TooltipPlacement.TOP_END -> {
                body.top += arrowHeight
                arrow.moveTo(body.left + arrowOffset, body.top)
                arrow.lineTo(body.left + arrowOffset + arrowWidth / 2, body.top - arrowHeight)
                arrow.lineTo(body.left + arrowOffset + arrowWidth, body.top)
            }
            else -> {
                // Any placement not matched above, the bottom ones included, gets an arrow under
                // the body.
                body.bottom -= arrowHeight
                arrow.moveTo(body.left + arrowOffset, body.bottom)
                arrow.lineTo(body.left + arrowOffset + arrowWidth / 2, body.bottom + arrowHeight)
                arrow.lineTo(body.left + arrowOffset + arrowWidth, body.bottom)
            }
        }
        arrow.close()
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW)
        // The union makes one outline, so the border draws no line where the arrow meets the body.
        path.op(arrow, Path.Op.UNION)
        // Bounds come from rect with each edge truncated to an int.
        bounds = android.graphics.Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        // The border is stroked over the fill.
        if (borderWidth > 0) canvas.drawPath(path, borderPaint)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        borderPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
    }

    /**
     * Translucent because the corners and the space beside the arrow stay transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
