/*
 * Validates a typed full name against a character pattern and a length range, and enables submit
 * only for a valid name that differs from the activity's current value.
 */
package sg.lanteto.alias.activities

import app.binding.LinearRelativeBinding
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.edittext.TangramEditText
import sg.lanteto.alias.R

internal class NameValidationListener(private val binding: LinearRelativeBinding, private val activity: ChangeNameActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        // The name must start with an ASCII letter or a character in \xc0-\xff, and may then add
        // digits, spaces and ' , . - /; for example "Ann-Marie" passes but "1Ann" fails.
        val containsValidInput: Boolean = value.isNotEmpty() &&
            Regex("^[A-Za-z\\xc0-\\xff]+(?:(?:[A-Za-z\\xc0-\\xff\\d ',\\.\\-\\/])?)+$").matches(value)
        // For example "A" fails at length 1, and a 41-character name fails even when every
        // character matches.
        val validLength = value.length in 2..40
        val validName = containsValidInput && validLength
        val currentName = activity.currentValue
        // An unchanged name disables submit without an error, since the error text follows
        // validName alone.
        val changedName = currentName != value
        (binding.extraView as ContainedButton).isEnabled = changedName && validName
        if (!validName) {
            (binding.leftLayout as TangramEditText).setErrorText(activity.getString(R.string.dialog_general_invalid_input_full_name))
        } else {
            (binding.leftLayout as TangramEditText).setErrorText(null)
        }
    }
}
