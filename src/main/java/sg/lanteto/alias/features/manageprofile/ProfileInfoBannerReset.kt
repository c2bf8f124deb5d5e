/*
 * Dismisses the new-info banner: it resets the info in the profile view model, then hides the
 * banner inside a delayed transition so the content container animates into place.
 */
package sg.lanteto.alias.features.manageprofile

import androidx.transition.TransitionManager
import app.binding.ProfileScreenBinding
import views.hide

internal class ProfileInfoBannerReset(
    private val fragment: ProfileFragment,
    private val infoBinding: ProfileScreenBinding
) : () -> Unit {

    override fun invoke() {
        fragment.viewModelOf().resetInfo()
        // Animate the layout change caused by hiding the banner
        TransitionManager.beginDelayedTransition(infoBinding.contentContainer, null)
        infoBinding.newInfoTopBanner.hide()
    }
}
