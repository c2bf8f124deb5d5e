/*
 * Checks a typed email and sets the submit button and the field's error text from the result.
 */
package sg.lanteto.alias.activities

import app.binding.ContainedButtonBinding
import sg.lanteto.alias.R
import app.featureflags.StyleableAttrs.isValidEmail

internal class EmailValidationListener(private val binding: ChangeEmailBinding, private val activity: ChangeEmailActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        var enabled = isValidEmail(value)
        val validEmail = enabled
        if (activity.isVerified) {
            val currentEmail = activity.currentValue
            // For a verified account, re-entering the current address disables submit but shows no
            // error, because the message follows validEmail only.
            enabled = enabled && currentEmail != value
        }
        binding.secondButton.isEnabled = enabled
        if (!validEmail) {
            binding.inputField.setErrorText(activity.getString(R.string.dialog_general_invalid_email))
        } else {
            binding.inputField.setErrorText(null)
        }
    }
}
