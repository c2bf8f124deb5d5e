/*
 * Reacts to a Boolean toggle by locking or unlocking the phone and referral fields, then records
 * the toggle in the view model's isOverrideValid.
 */
package sg.lanteto.alias.activities

import app.binding.RegisterFormBinding

internal class ButtonStateLambda(
    private val binding: RegisterFormBinding,
    private val activity: EditResidingAddressActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // While checked, both fields are reset and locked
        if (value) {
            binding.phoneField.reset()
            binding.phoneField.isEnabled = false
            binding.referralField.reset()
            binding.referralField.isEnabled = false
        } else {
            // Unchecking only re-enables the fields, and values cleared earlier by reset are not
            // restored.
            binding.phoneField.isEnabled = true
            binding.referralField.isEnabled = true
        }
        activity.viewModel.isOverrideValid.value = value
    }
}
