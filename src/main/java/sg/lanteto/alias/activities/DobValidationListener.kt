package sg.lanteto.alias.activities

import app.binding.ToolbarBinding
import sg.lanteto.alias.R
import java.text.SimpleDateFormat

/**
 * Enables the submit button only for a complete date that parses and lies before the current moment.
 */
internal class DobValidationListener(private val binding: ToolbarBinding, private val activity: ChangeDobActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        // Only 10-character input such as 31/12/1990 is checked. Shorter input disables the
        // submit button without an error message.
        if (value.length == 10) {
            val dob = binding.editTextDob.text
            val isValidDob = try {
                val format = SimpleDateFormat("dd/MM/yyyy")
                // Non-lenient parsing rejects dates such as 31/02/2000 instead of rolling them
                // over. Any parse exception counts as invalid.
                format.isLenient = false
                format.parse(dob).time < System.currentTimeMillis()
            } catch (e: Exception) {
                false
            }
            binding.secondButton.isEnabled = isValidDob
            if (!isValidDob) {
                binding.editTextDob.setErrorText(activity.getString(R.string.dialog_change_dob_invalid_dob))
            } else {
                binding.editTextDob.setErrorText(null)
            }
        } else {
            binding.secondButton.isEnabled = false
        }
    }
}
