/*
 * Maps view-model events on the OTP screen to UI actions. Each event first dismisses the loading
 * dialog, and UnitEvent shows it again. A restored membership moves to the prompt screen, a
 * restore failure shows an alert, and any of the three OTP-sent events shows a toast. Other events
 * only dismiss the dialog.
 */
package sg.lanteto.alias.features.restoration

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.handlers.AlertDialogHost
import alias.viewmodels.UnitEvent
import alias.viewmodels.ViewEvent
import belsaren.restoration.CardOtpSentEvent
import belsaren.restoration.EmailOtpSentEvent
import belsaren.restoration.MembershipRestoredEvent
import belsaren.restoration.PhoneOtpSentEvent
import belsaren.restoration.RestoreMembershipErrorEvent
import sg.lanteto.alias.R

internal class OtpFragmentStateHandler(
    private val fragment: OtpFragment,
) : Function1<ViewEvent<*>, Unit> {

    override fun invoke(event: ViewEvent<*>) {
        fragment.dismissDialog()

        when (event) {
            is UnitEvent -> fragment.showDialog()

            is MembershipRestoredEvent -> {
                // The response travels under restored_membership, the same key
                // MembershipStateHandler uses when it navigates to biometric consent.
                fragment.findNavController().navigate(
                    R.id.action_otpFragment_to_bsPromptFragment,
                    bundleOf("restored_membership" to event.response),
                    null,
                )
            }

            is RestoreMembershipErrorEvent ->
                AlertDialogHost.showAlertDialog(fragment, event.exception.message)

            is CardOtpSentEvent,
            is PhoneOtpSentEvent,
            is EmailOtpSentEvent,
            -> OtpFragment.triggerOtpSentToast(fragment)
        }
    }
}
