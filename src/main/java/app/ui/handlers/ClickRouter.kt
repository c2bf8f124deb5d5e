package app.ui.handlers

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import sg.lanteto.alias.activities.ChangePasswordActivity

/** The fragments' clicks, chosen by [index]. */
class ClickRouter(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // the Settings tab's password row: its result 1002 (RESULT_OK) makes the tab log out
            8 -> (owner as Fragment).let {
                it.startActivityForResult(Intent(it.requireContext(), ChangePasswordActivity::class.java), 1002)
            }
        }
    }
}
