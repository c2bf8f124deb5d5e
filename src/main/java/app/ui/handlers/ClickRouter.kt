package app.ui.handlers

import android.view.View

/** The screens' clicks, chosen by [index]. */
class ClickRouter(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // 8: the settings tab's change password row (the change password job writes it)
        }
    }
}
