package sg.dallatix.tangram.component.radio

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import sg.dallatix.tangram.R
import util.ViewUtils

/**
 * TangramRadioButton is a custom radio button component that supports different themes.
 *
 * It extends AppCompatRadioButton and adds additional styling options such as right drawable,
 * padding, and typeface.
 *
 * @constructor Creates a new TangramRadioButton instance.
 *
 * @param context The context in which the radio button is created.
 * @param attrs The attribute set containing the radio button's attributes.
 *
 * @property rightDrawable The drawable to be displayed on the right side of the radio button.
 * @property themeColor The theme color of the radio button.
 */
class TangramRadioButton(context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {
  private var rightDrawable: Drawable? = null
  private var themeColor = 0

  init {
    // The array is recycled straight after both reads, so every attribute must be read before
    // recycle.
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TangramRadioButton)
    rightDrawable = typedArray.getDrawable(R.styleable.TangramRadioButton_radio_right_drawable)
    themeColor = typedArray.getInt(R.styleable.TangramRadioButton_radio_theme, 0)
    typedArray.recycle()

    // Only left padding is set; top, right and bottom are zeroed, replacing any padding from XML.
    setPadding(ViewUtils.dpToPx(6, context), 0, 0, 0)
    setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)

    // A missing font is swallowed so the button keeps its default typeface.
    try {
      val typeface = ResourcesCompat.getFont(context, R.font.tangram_font_regular)
      setTypeface(typeface)
    } catch (ignored: Resources.NotFoundException) {
    }
    compoundDrawablePadding = ViewUtils.dpToPx(8, context)

    gravity = Gravity.CENTER_VERTICAL

    // Only themes 0 and 1 are accepted; any other value in XML makes inflation throw.
    when (themeColor) {
      0 -> setButtonDrawable(R.drawable.tangram_radio_brand)
      1 -> setButtonDrawable(R.drawable.tangram_radio_link)
      else -> throw IllegalArgumentException("Theme color not supported")
    }
  }
}
