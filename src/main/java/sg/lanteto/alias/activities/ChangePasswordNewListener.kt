/*
 * Reruns the new- and confirm-password checks on each new-password edit, then refreshes the submit
 * button.
 */
package sg.lanteto.alias.activities

internal class ChangePasswordNewListener(private val activity: ChangePasswordActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        activity.apply {
            isNewPasswordValid()
            isConfirmPasswordValid()
            updateSubmitButton()
        }
    }
}
