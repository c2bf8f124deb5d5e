/*
 * Turns view-model events on the link-membership selection screen into UI actions. A UnitEvent
 * shows the loading dialog, and each error event shows an alert with the exception message. Card
 * eligibility moves to the options screen with the card number and the profile's contacts. A
 * restored membership moves to biometric consent, and an OTP-sent event moves to the OTP screen
 * with the email or phone the user typed. Any other event only dismisses the dialog.
 */
package sg.lanteto.alias.features.restoration

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.handlers.AlertDialogHost
import app.binding.RadioFormBinding
import alias.viewmodels.UnitEvent
import alias.viewmodels.ViewEvent
import belsaren.restoration.CardEligibilityErrorEvent
import belsaren.restoration.CardEligibilityEvent
import belsaren.restoration.EmailOtpErrorEvent
import belsaren.restoration.EmailOtpSentEvent
import belsaren.restoration.MembershipRestoredEvent
import belsaren.restoration.PhoneOtpErrorEvent
import belsaren.restoration.PhoneOtpSentEvent
import belsaren.restoration.RestoreMembershipErrorEvent
import sg.lanteto.alias.R

internal class MembershipStateHandler(
    private val fragment: LinkMembershipSelectionFragment,
    private val binding: RadioFormBinding,
) : Function1<ViewEvent<*>, Unit> {

    override fun invoke(event: ViewEvent<*>) {
        // Dismissing first means every event clears any earlier loading dialog, and UnitEvent then
        // shows it again.
        fragment.dismissDialog()

        when (event) {
            is UnitEvent -> fragment.showDialog()

            is CardEligibilityEvent -> {
                // The card number comes from the name field's text, not from the event.
                val cardNumber = binding.nameField.text.toCardNumber()
                val email = event.profile.email
                val phone = event.profile.phoneNumber
                // These keys match the arguments OtpSelectionFragment reads, and its card_number
                // lookup throws if that value is missing.
                val args = bundleOf(
                    "card_number" to cardNumber,
                    "email" to email,
                    "phone_number" to phone,
                )
                fragment.findNavController().navigate(
                    R.id.action_childFragment_to_optionsFragment,
                    args,
                    null,
                )
            }

            is MembershipRestoredEvent -> {
                fragment.findNavController().navigate(
                    R.id.action_childFragment_to_biometricConsentFragment,
                    bundleOf("restored_membership" to event.response),
                    null,
                )
            }

            is RestoreMembershipErrorEvent ->
                AlertDialogHost.showAlertDialog(fragment, event.exception.message)

            is CardEligibilityErrorEvent ->
                AlertDialogHost.showAlertDialog(fragment, event.exception.message)

            is EmailOtpErrorEvent ->
                AlertDialogHost.showAlertDialog(fragment, event.exception.message)

            is EmailOtpSentEvent -> {
                // The OTP destination is the raw text typed into the field, not a value carried by
                // the event.
                val emailValue = binding.emailField.text
                fragment.findNavController().navigate(
                    R.id.action_loginFragment_to_otpFragment,
                    bundleOf("send_otp_to" to emailValue),
                    null,
                )
            }

            is PhoneOtpErrorEvent ->
                AlertDialogHost.showAlertDialog(fragment, event.exception.message)

            is PhoneOtpSentEvent -> {
                val phoneValue = binding.phoneField.text
                fragment.findNavController().navigate(
                    R.id.action_loginFragment_to_otpFragment,
                    bundleOf("send_otp_to" to phoneValue),
                    null,
                )
            }
        }
    }
}
