package app.ui.handlers

import android.app.Activity
import android.view.View

/** The activities' button clicks, chosen by [index]. */
class PhoneClickListener(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // the points history's button closes it
            2 -> (owner as Activity).finish()
        }
    }
}
