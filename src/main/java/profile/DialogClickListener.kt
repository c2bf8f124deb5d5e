package profile

import android.app.Dialog
import android.view.View

import sg.lanteto.alias.features.manageprofile.ProfileFragment

/**
 * Click listener for dialog buttons; [clickTarget] selects whether the click is handed to [ProfileFragment]
 * or dismisses the dialog and runs the given action.
 */
class DialogClickListener(
    val dialog: Dialog,
    val target: Any,
    val clickTarget: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickTarget) {
            // With clickTarget 0, target must be a ProfileFragment or the cast throws.
            PROFILE_FRAGMENT_CLICK -> ProfileFragment.onDialogButtonClick(dialog, target as ProfileFragment, v)
            else -> {
                // Any other clickTarget dismisses first, then target must be a no-argument
                // function.
                dialog.dismiss()
                (target as () -> Unit).invoke()
            }
        }
    }

    companion object {
        private const val PROFILE_FRAGMENT_CLICK = 0
    }
}
