package app.ui.handlers

import android.view.View
import app.binding.PasswordFieldsBinding
import sg.lanteto.alias.activities.ChangePasswordActivity

/** The password screen's submit: a valid form sends the current and the new password. */
internal class PasswordChangeClickListener(
    private val activity: ChangePasswordActivity,
    private val binding: PasswordFieldsBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ChangePasswordActivity.isFormValid(activity)) {
            ChangePasswordActivity.getActivityViewModel(activity).editPassword(
                binding.editTextOldPassword.text,
                binding.editTextNewPassword.text,
            )
        }
    }
}
