/*
 * Validates a typed phone number and sets the submit button and the field's error text from the
 * result.
 */
package sg.lanteto.alias.activities

import app.binding.ConstraintBinding
import sg.lanteto.alias.R

internal class PhoneValidationListener(private val binding: ChangePhoneBinding, private val activity: ChangePhoneActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        // Eight digits starting with 8 or 9: "91234567" passes, while "71234567" or "9123456"
        // fails.
        val validNumber: Boolean = value.isNotEmpty() && Regex("^[89]\\d{7}$").matches(value)
        var enabled = validNumber
        val isPhoneVerified = activity.isVerified
        // For a verified account the number must also differ from the current one; an unchanged
        // number disables submit without an error.
        if (isPhoneVerified) {
            val currentPhone = activity.currentValue
            val changedPhone = currentPhone != value
            enabled = changedPhone && validNumber
        }
        binding.submitButton.isEnabled = enabled
        if (!validNumber) {
            binding.phoneField.setErrorText(activity.getString(R.string.dialog_general_invalid_input_phone_number))
        } else {
            binding.phoneField.setErrorText(null)
        }
    }
}
