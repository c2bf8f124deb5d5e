package sg.lanteto.alias.activities

import app.binding.DualLayoutBinding
import digit.OtpListener

class OtpCallbacks(private val binding: DualLayoutBinding, private val activity: ChangeEmailOTPActivity) :
    OtpListener {

    /**
     * Enables the submit button once the OTP is filled; nothing here disables it again.
     */
    override fun onComplete(value: String) {
        binding.submitButton.isEnabled = true
    }

    /**
     * Resend requests a new OTP for the same email held by the activity.
     */
    override fun onResend() {
        val viewModel = ChangeEmailOTPActivity.getActivityViewModel(activity)
        val email = ChangeEmailOTPActivity.getEmail(activity)
        viewModel.sendEmailOtp(email)
    }
}
