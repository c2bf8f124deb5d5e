package app.ui.handlers

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import sg.lanteto.alias.R

/** The screens' navigation clicks, chosen by [index]. */
class NavigationClickListener(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // the email code screen's cancel button leaves it (the caller gets RESULT_CANCELED)
            0 -> (owner as Activity).finish()
            // the password screen's cancel button leaves it
            1 -> (owner as Activity).finish()
            // the settings tab's account deletion row
            5 -> (owner as Fragment).findNavController().navigate(R.id.accountDeletionFragment)
        }
    }
}
