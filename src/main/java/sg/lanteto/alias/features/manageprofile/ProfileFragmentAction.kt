/*
 * Runs as a no-argument callback that resets the alias on the fragment's view model and then
 * reloads the user.
 */
package sg.lanteto.alias.features.manageprofile

internal class ProfileFragmentAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.resetAlias()
        fragment.viewModel.loadUser()
    }
}
