/*
 * Collects a one-time code and exchanges it for a restored membership through the activity-scoped
 * restoration view model. On view creation it labels the input, starts the resend timer, shows
 * where the code was sent and shows a sent toast. The input calls back here on completion and on
 * resend. Resend replays the last recorded OTP request by its restoration type, using that
 * request's stored fields. View model events go to OtpFragmentStateHandler for as long as the view
 * lives.
 */
package sg.lanteto.alias.features.restoration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.click.FragmentClickListener
import app.binding.OtpBinding
import app.AliasApplication
import alias.viewmodels.EventObserver
import app.ui.fragments.BaseDialogFragment
import digit.OtpListener
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.request.BaseProfile
import sg.lanteto.alias.entity.request.OtpType
import sg.dallatix.tangram.component.toast.TangramToast
import sg.dallatix.tangram.component.typography.Typography
import belsaren.restoration.BelsaRenRestorationViewModel
import belsaren.restoration.OtpField
import belsaren.restoration.RestorationType

class OtpFragment : BaseDialogFragment<OtpBinding>(), OtpListener {

    private fun showOtpSentToast() {
        TangramToast.show(this@OtpFragment.requireActivity(), getString(R.string.otp_sent_toast_message), null, R.drawable.ic_toast_success)
    }

    private val viewModel: BelsaRenRestorationViewModel by activityViewModels { viewModelFactory }

    /**
     * Injection follows super.onAttach here. Because the view model is lazy and first read in
     * onViewCreated, the factory is already set by then.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AliasApplication.app.applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        content = OtpBinding.inflate(inflater, container, false)
        return content?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        content?.let {
            binding ->
            (binding.otpInput.findViewById<View>(R.id.otp_title) as Typography).text = "OTP"
            // Routes the input's completion and resend callbacks to onComplete and onResend.
            binding.otpInput.completionListener = this
            binding.otpInput.startResendTimer()
            binding.secondaryButton.setOnClickListener(FragmentClickListener(this, 7))

            // Without the argument, the message text keeps its layout default.
            arguments?.getString("send_otp_to")?.let { ref ->
                binding.messageText.text = getString(R.string.sent_an_otp_to) + " " + ref
            }

            // A null code shows the short-PIN error and makes no request. A non-null code clears
            // any earlier error before restoreMembership is called.
            binding.confirmButton.setOnClickListener { view ->
                val otpCode = binding.otpInput.getOtpCode()
                otpCode?.let {
                    binding.otpInput.setErrorText(null)
                    viewModel.restoreMembership(BaseProfile.RESTORING, otpCode)
                } ?: run {
                    binding.otpInput.setErrorText(getString(R.string.error_short_pin))
                }
            }

            viewModel.events.observe(
                this@OtpFragment.viewLifecycleOwner,
                EventObserver(OtpFragmentStateHandler(this@OtpFragment))
            )
            // Runs on every view creation, so a return to this screen shows the toast again.
            showOtpSentToast()
        }

        setMessageText(getString(R.string.connect_link_account))
    }

    /**
     * The completed code is not stored. The confirm click reads it again from the input.
     */
    override fun onComplete(code: String) {
        content?.let { it.confirmButton.isEnabled = true }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Throws if no OTP request has been recorded in the shared view model. Otherwise the stored
     * pair gives the type and a field map. Map.getValue throws if the type's key is missing, and
     * OtpType.valueOf throws for a name it does not know. For EMAIL, the stored EMAIL value is
     * sent to requestOtpForEmail again.
     */
    override fun onResend() {
        if (!viewModel.isLastOtpRequestInitialized)
            throw IllegalArgumentException("lastOtpRequest variable has not been initialized")
        val otpRequest = viewModel.lastOtpRequest
        val data = otpRequest.second
        when (otpRequest.first) {
            RestorationType.CARD_NUMBER -> viewModel.requestOtpForCardNumber(
                OtpType.valueOf(data.getValue(OtpField.OTP_TYPE)),
                data.getValue(OtpField.CARD_NUMBER)
            )

            RestorationType.PHONE_NUMBER -> viewModel.requestOtpForPhoneNumber(data.getValue(OtpField.PHONE_NUMBER))
            RestorationType.EMAIL -> viewModel.requestOtpForEmail(data.getValue(OtpField.EMAIL))
        }
        // The timer restarts as soon as the request call returns, whatever the outcome of the
        // request.
        content?.let { it.otpInput.startResendTimer() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object {
        const val INITIAL_INDEX = 0

        /** The toast that says a code was sent, for the screen's event handler. */
        fun triggerOtpSentToast(fragment: OtpFragment) = fragment.showOtpSentToast()
    }
}
