/*
 * Collects submitEnabledState while suspended and copies each emitted value onto the cancel
 * button's enabled flag.
 */
package sg.lanteto.alias.activities

internal class SetSubmitButtonStateLambda(
    private val activity: EditResidingAddressActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.submitEnabledState.collect {
            activity.mBinding.cancelButton.isEnabled = it
        }
    }
}
