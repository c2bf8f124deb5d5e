/*
 * Swaps the paint's typeface for the given one when drawing and measuring, and fakes any bold or
 * italic that the previous typeface had but the new one lacks.
 */
package app.featureflags

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/* Custom class to implement the typeface span*/
class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

  private fun applyFontStyle(paint: TextPaint) {
    val oldStyle = paint.typeface?.style ?: 0
    // These are the style bits the old typeface had that the new one lacks.
    val newStyle = oldStyle and (typeface?.style ?: 0).inv()
    if (newStyle and Typeface.BOLD != 0) {
      paint.isFakeBoldText = true
    }
    if (newStyle and Typeface.ITALIC != 0) {
      paint.textSkewX = -0.25f
    }
    paint.typeface = typeface
  }

  override fun updateDrawState(textPaint: TextPaint) {
    applyFontStyle(textPaint)
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    applyFontStyle(textPaint)
  }
}
