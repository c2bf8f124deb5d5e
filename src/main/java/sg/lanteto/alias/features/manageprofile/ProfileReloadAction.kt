/*
 * Action that asks the profile view model to reload.
 */
package sg.lanteto.alias.features.manageprofile

internal class ProfileReloadAction(
    private val fragment: ProfileFragment
) : () -> Unit {

    override operator fun invoke() {
        fragment.viewModelOf().reload()
    }
}
