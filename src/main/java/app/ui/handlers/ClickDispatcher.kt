package app.ui.handlers

import android.app.Activity
import android.view.View

/** The screens' button clicks, chosen by [index]. */
class ClickDispatcher(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // the name screen's cancel button leaves it
            1 -> (owner as Activity).finish()
        }
    }
}
