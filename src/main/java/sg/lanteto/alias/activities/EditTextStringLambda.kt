/*
 * Passes each new string to the activity's updateField, along with the edit text captured at
 * construction.
 */
package sg.lanteto.alias.activities

import sg.dallatix.tangram.component.edittext.TangramEditText

internal class EditTextStringLambda(
    private val activity: EditResidingAddressActivity,
    private val editText: TangramEditText
) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.updateField(value, editText)
    }
}
