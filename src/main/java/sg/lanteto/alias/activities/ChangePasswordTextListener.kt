/*
 * Reruns the old-password check on each edit, then refreshes the submit button.
 */
package sg.lanteto.alias.activities

internal class ChangePasswordTextListener(private val activity: ChangePasswordActivity) :
    (String) -> Unit {

    override fun invoke(value: String) {
        activity.isOldPasswordValid()
        activity.updateSubmitButton()
    }
}
