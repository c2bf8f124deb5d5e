/*
 * Builds the email-or-phone choice from the card_number, email and phone_number arguments. The
 * positive button asks the activity-scoped view model for an OTP of the checked type. Observed
 * events show or dismiss a loading dialog, alert on CardOtpErrorEvent, or open the OTP screen with
 * the matching address on CardOtpSentEvent. The checked radio button is read both when the request
 * is made and when the sent event arrives, so the address follows whatever is selected at that
 * moment.
 */
package sg.lanteto.alias.features.restoration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragments.BaseDialogFragment
import app.ui.handlers.AlertDialogHost
import app.binding.RadioChoiceBinding
import app.AliasApplication
import alias.viewmodels.EventObserver
import alias.viewmodels.UnitEvent
import views.show
import belsaren.restoration.CardOtpErrorEvent
import belsaren.restoration.CardOtpSentEvent
import belsaren.restoration.BelsaRenRestorationViewModel
import membership.OptionCheckedListener
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.request.OtpType

/**
 * OTP selection fragment presenting a choice between email and
 * mobile OTP delivery for an existing membership card.
 */
class OtpSelectionFragment : BaseDialogFragment<RadioChoiceBinding>() {

    /**
     * Stays empty until onViewCreated copies card_number from the arguments, and stays empty if
     * there are no arguments.
     */
    private var cardNumber: String = ""

    /**
     * Scoped to the activity, so any fragment in the same activity that asks activityViewModels
     * for this type gets the same instance.
     */
    private val viewModel: BelsaRenRestorationViewModel by activityViewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection fills viewModelFactory, which the lazy viewModel delegate needs on first
        // access.
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    private fun selectedOtpType(): OtpType {
        // Any other result falls back to EMAIL, including -1 when no button is checked and null
        // when the binding is gone.
        return when (this.content?.optionGroup?.checkedRadioButtonId) {
            R.id.firstRadio -> OtpType.EMAIL
            R.id.secondRadio -> OtpType.PHONE_NUMBER
            else -> OtpType.EMAIL
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.content = RadioChoiceBinding.inflate(inflater, container, false)
        return this.content?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Safe-let the nullable binding once for the whole view-setup flow.
        this.content?.let { binding ->
            val arguments = this.getArguments()
            if (arguments != null) {
                val email = arguments.getString("email")
                // Each contact option appears only when its argument is present, and its label
                // embeds the raw value.
                if (email != null) {
                    binding.rbEmail.show()
                    binding.rbEmail.text = "Email via $email"
                }

                val phoneNumber = arguments.getString("phone_number")
                if (phoneNumber != null) {
                    binding.rbMobileNumber.show()
                    binding.rbMobileNumber.text = "Mobile number via $phoneNumber"
                }

                // If the arguments exist but lack a card number, view creation throws. If there
                // are no arguments at all, cardNumber stays empty.
                val cardNum = arguments.getString("card_number")
                    ?: throw IllegalArgumentException("card number must not be null")

                this.cardNumber = cardNum
            }

            binding.optionGroup.setOnCheckedChangeListener(OptionCheckedListener(binding))

            binding.negativeButton.setOnClickListener {
                this.onGoBackClicked(this)
            }

            binding.positiveButton.setOnClickListener {
                val requestedOtpType = this.selectedOtpType()
                this.viewModel.requestOtpForCardNumber(requestedOtpType, this.cardNumber)
            }

            this.viewModel.events.observe(this.getViewLifecycleOwner(), EventObserver { event ->
                this.dismissDialog()

                when (event) {
                    is UnitEvent -> this.showDialog()

                    is CardOtpSentEvent -> {
                        val requestedOtpType = this.selectedOtpType()
                        // The address is read again from the arguments for the current choice, so
                        // sendTo is null if that argument was absent.
                        val sendTo = if (requestedOtpType == OtpType.EMAIL) {
                            val arguments = this.getArguments()
                            arguments?.getString("email")
                        } else {
                            val arguments = this.getArguments()
                            arguments?.getString("phone_number")
                        }
                        val navController = this.findNavController()
                        navController.navigate(
                            R.id.action_loginFragment_to_otpFragment,
                            bundleOf("send_otp_to" to sendTo),
                            null
                        )
                    }

                    is CardOtpErrorEvent -> AlertDialogHost.showAlertDialog(this, event.exception.message)
                }
            })
        }

        val messageText = this.getString(R.string.connect_link_account)
        this.setMessageText(messageText)
    }
}
