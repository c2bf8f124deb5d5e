/*
 * Retry action that runs the same reload as ProfileReloadAction.
 */
package sg.lanteto.alias.features.manageprofile

internal class ProfileRetryAction(
    private val fragment: ProfileFragment
) : () -> Unit {

    override operator fun invoke() {
        fragment.viewModelOf().reload()
    }
}
