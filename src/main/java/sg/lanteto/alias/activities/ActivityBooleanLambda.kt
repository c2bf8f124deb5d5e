/*
 * Forwards each Boolean callback value unchanged to the activity's showEmptyFieldErrors.
 */
package sg.lanteto.alias.activities

internal class ActivityBooleanLambda(
    private val activity: EditResidingAddressActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.showEmptyFieldErrors(value)
    }
}
