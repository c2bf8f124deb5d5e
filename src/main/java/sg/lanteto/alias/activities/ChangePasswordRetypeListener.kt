/*
 * Reruns only the confirm-password check on each retype edit, then refreshes the submit button.
 */
package sg.lanteto.alias.activities

internal class ChangePasswordRetypeListener(private val activity: ChangePasswordActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        activity.isConfirmPasswordValid()
        activity.updateSubmitButton()
    }
}
