package views

import android.view.View

/** Hides the view without keeping its space (GONE). */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Same as [hide]. */
fun View.gone() = hide()

/** Same as [show]. */
fun View.visible() = show()
