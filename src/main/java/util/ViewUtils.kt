package util

import android.content.Context
import android.view.View
import kotlin.math.roundToInt

/** Visibility and size helpers for views. */
object ViewUtils {
    /** Hides the view without keeping its space (GONE). */
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Pixels of [dp] density-independent pixels. */
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
