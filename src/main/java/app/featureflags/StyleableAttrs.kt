package app.featureflags

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.R
import com.google.android.material.resources.MaterialAttributes

import dimens.fontSize
import dimens.lineHeight

import java.util.regex.Pattern

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

import sg.dallatix.tangram.component.typography.Typography

import style.TypographyStyle

/** StyleableAttrs.
 *
 */
object StyleableAttrs {

  /** Determines whether the given color is a light color.
   */
  fun Int.isLightColor(): Boolean {
    return this != Color.TRANSPARENT && ColorUtils.calculateLuminance(this) > 0.5
  }

  // Styleable attribute sets.
  @JvmField
  val fontFamilyAttrs = intArrayOf(
    2130969670,
    2130969671,
    2130969672,
    2130969673,
    2130969679,
    2130969685,
    2130969696,
  )

  @JvmField
  val emptyAttrsA = intArrayOf()

  @JvmField
  val textInputAttrs = intArrayOf(
    2130969670,
    2130969671,
    2130969672,
    2130969673,
    2130969679,
    2130969685,
    2130969696,
  )

  @JvmField
  val toolbarAttrs = intArrayOf(
    2130969674,
    2130969675,
    2130969676,
    2130969677,
    2130969679,
    2130969724,
  )

  @JvmField
  val emptyAttrsB = intArrayOf()

  @JvmField
  val switchAttrs = intArrayOf(
    2130969680,
    2130969681,
    2130969682,
    2130969683,
    2130969684,
  )

  @JvmField
  val datePickerAttrs = intArrayOf(
    2130969677,
    2130969704,
    2130969705,
    2130969706,
  )

  @JvmField
  val tabLayoutAttrs = intArrayOf(
    2130969677,
    2130969678,
    2130969687,
    2130969703,
    2130969722,
    2130969723,
  )

  @JvmField
  val progressAttrs = intArrayOf(
    2130969707,
    2130969708,
    2130969709,
    2130969710,
  )

  @JvmField
  val sliderAttrs = intArrayOf(
    2130969677,
    2130969688,
  )

  @JvmField
  val spinnerAttrs = intArrayOf(
    2130969676,
    2130969677,
    2130969679,
    2130969696,
    2130969718,
    2130969719,
  )

  @JvmField
  val searchViewAttrs = intArrayOf(
    2130969725,
    2130969726,
    2130969727,
    2130969728,
  )

  @JvmField
  val emptyAttrsC = intArrayOf()

  @JvmField
  val dividerAttrs = intArrayOf(
    2130969729,
  )

  @JvmField
  val recyclerViewAttrs = intArrayOf(
    android.R.attr.orientation,
    android.R.attr.clipToPadding,
    android.R.attr.descendantFocusability,
    R.attr.fastScrollEnabled,
    R.attr.fastScrollHorizontalThumbDrawable,
    R.attr.fastScrollHorizontalTrackDrawable,
    R.attr.fastScrollVerticalThumbDrawable,
    R.attr.fastScrollVerticalTrackDrawable,
    R.attr.layoutManager,
    R.attr.reverseLayout,
    R.attr.spanCount,
    R.attr.stackFromEnd,
  )

  /** Resolves the color for the given attribute.
   *
   * @param context The context.
   * @param attr The attribute to resolve.
   * @param default The default color.
   * @return The resolved color.
   */
  fun resolveAttrColor(
    context: Context,
    @StyleableRes attr: Int,
    @ColorInt default: Int,
  ): Int {
    var value: TypedValue? = MaterialAttributes.resolve(context, attr)

    if (value != null) {
      value.resourceId.let {
        if (it != Resources.ID_NULL) {
          return ContextCompat.getColor(context, it)
        } else {
          value.data.let {
            return it
          }
        }
      }
    }

    return default
  }

  /** Resolves the color using attribute themes for the given view class.
   *
   * @param view The view to theme.
   * @param attr The attribute to resolve.
   * @return The themed attr from the view.
   */
  fun resolveViewColor(view: View, @StyleableRes attr: Int): Int {
    val value = resolveTypedValueOrThrow(view.context, attr, view::class.java.canonicalName)

    value.resourceId.let {
      if (it != Resources.ID_NULL) {
        return ContextCompat.getColor(view.context, it)
      } else {
        value.data.let {
          return it
        }
      }
    }
  }

  /** The value of theme attribute [attr]; throws if the theme of [context] lacks it. */
  private fun resolveTypedValueOrThrow(context: Context, attr: Int, errorMessageComponent: String?): TypedValue =
    MaterialAttributes.resolve(context, attr) ?: throw IllegalArgumentException(
      "$errorMessageComponent requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme.")

  /** Joins a list with 'and' token with input from a list of String for displaying to the user.
   *
   * @param list The list of values to join.
   * @return The combined string.
   */
  fun joinWithAnd(list: MutableList<String>): String {
    list.requireNoNulls()

    if (list.isEmpty()) {
      return ""

    } else if (list.size == 1) {
      return list[0]

    } else if (list.size == 2) {
      return "${list[0]} ${"and"} ${list[1]}"

    } else {
      return (list.dropLast(1) + "${"and"} ${list.last()}").joinToString(separator = ", ")
    }
  }

  /** Check whether [email] is in email address format with max length of 64 characters.
   *
   * @param email The email address to check
   * @return true if the email address is valid
   */
  fun isValidEmail(email: String): Boolean {
    val emailRegex = android.util.Patterns.EMAIL_ADDRESS.pattern()

    // each dot-separated part of the local part: no empty part (leading, trailing or double dot)
    val emailLocalPartRegex = "[a-zA-Z0-9+_%-]+"

    // Check email regex
    if (email.isNotEmpty() && Pattern.compile(emailRegex).matcher(email).matches() && email.length <= 64) {
      // Check local part
      for (part in email.split(*charArrayOf('@'))[0].split(
        *charArrayOf('.'),
      )) {
        if (!Pattern.compile(emailLocalPartRegex).matcher(part).matches()) {
          return false
        }
      }

      return true
    }

    return false
  }

  /** Blend two colors together given an opacity.
   *
   * @param color The color to blend.
   * @param withArgb The color to blend with.
   * @param opacity The opacity to blend. Must be a value between `0` to `1`.
   * @return The blended color.
   */
  fun blendColor(@ColorInt color: Int, @ColorInt withArgb: Int, opacity: Float): Int {
    val alpha = Color.alpha(withArgb)
    val compositeColor = ColorUtils.setAlphaComponent(withArgb, Math.round(
        alpha * opacity))
    return ColorUtils.compositeColors(compositeColor, color)
  }

  /** Applies a non-themed typography style to the text view with the relevant specs.
   *
   * @param type The style to apply with.
   */
  fun Typography.applyTypography(type: TypographyStyle) {
    val textSize = resources.getDimensionPixelSize(fontSize(type.style))
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

    try {
      val fontFamilyRes = resources.getString(type.fontFamily)

      // Picks the font resource for the weight
      typeface = when (fontFamilyRes.fontWeightToIndex()) {
        1 -> ResourcesCompat.getFont(context, sg.dallatix.tangram.R.font.tangram_font_black)
        2 -> ResourcesCompat.getFont(context, sg.dallatix.tangram.R.font.tangram_font_bold)
        3 -> ResourcesCompat.getFont(context, sg.dallatix.tangram.R.font.tangram_font_regular)
        else -> throw NoWhenBranchMatchedException()
      }

    } catch (e: Exception) {
      // Keeps the current typeface
    }

    val lineHeightPx = resources.getDimensionPixelSize(lineHeight(type.style))
    val fontMetrics = paint.getFontMetricsInt(null)
    val lineHeightExtra = Math.max(0f, lineHeightPx - fontMetrics.toFloat())
    setLineSpacing(lineHeightExtra, 1f)
  }

  /** Applies [type] to [view]; see the extension form. */
  @JvmName("applyTypographyTo")
  fun applyTypography(view: Typography, type: TypographyStyle) = view.applyTypography(type)

  /** Starts this continuation and resumes [fatalCompletion] with the exception if dispatching crashes. */
  @OptIn(InternalCoroutinesApi::class)
  fun Continuation<Unit>.startCoroutineSafely(fatalCompletion: Continuation<*>) {
    try {
      intercepted().resumeCancellableWith(
        Result.success(Unit),
        null,
      )
    } catch (e: Throwable) {
      fatalCompletion.resumeWith(Result.failure(e))
      throw e
    }
  }

  /** Starts this coroutine and resumes [completion] with the exception if starting it crashes. */
  @OptIn(InternalCoroutinesApi::class)
  fun <R, T> (suspend R.() -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>) {
    try {
      createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
        Result.success(Unit),
        null,
      )
    } catch (e: Throwable) {
      completion.resumeWithException(e)
      throw e
    }
  }

  /* Helper to get weight index from [String]. */
  fun String.fontWeightToIndex(): Int {
    return when (this) {
      "400" -> 3
      "700" -> 2
      "900" -> 1
      else -> throw UnsupportedOperationException("font weight not supported")
    }
  }
}
