package sg.lanteto.alias.activities

import app.binding.ContainedButtonBinding
import sg.lanteto.alias.R
import utils.isEmail

internal class EmailValidationListener(private val binding: ContainedButtonBinding, private val activity: ChangeEmailActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        // The error message depends only on the email format. For a verified email, an unchanged
        // value also disables the button, with no error shown.
        var enabled = value.isEmail()
        var validEmailMessage = enabled
        if (activity.isEmailVerified) {
            val currentEmail = activity.currentValue
            enabled = enabled && currentEmail != value
        }
        binding.secondButton.isEnabled = enabled
        if (!validEmailMessage) {
            binding.inputField.setErrorText(activity.getString(R.string.dialog_general_invalid_email))
        } else {
            binding.inputField.setErrorText(null)
        }
    }
}
