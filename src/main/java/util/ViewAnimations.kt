package util

import android.content.Context
import android.view.View

/** Fades the view out, then hides it without keeping its space (GONE). */
fun View.goneWithAnimation() {
    if (visibility == View.GONE) return
    animate().alpha(0f).setDuration(200).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}

/** Pixels of this many density-independent pixels. */
fun Int.dpToPx(context: Context): Int = ViewUtils.dpToPx(this, context)
