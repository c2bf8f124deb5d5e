package sg.lanteto.alias.activities

import app.binding.DualLayoutBinding
import otp.OtpListener

class OtpCallbacks(private val binding: DualLayoutBinding, private val activity: ChangeEmailOTPActivity) :
    OtpListener {

    /**
     * Enables the container once the OTP is filled; nothing here disables it again.
     */
    override fun onOtpFilled(value: String) {
        binding.noTransactionContainer.isEnabled = true
    }

    /**
     * Resend requests a new OTP for the same email held by the activity.
     */
    override fun onResendClick() {
        val viewModel = activity.getActivityViewModel()
        val email = activity.email
        viewModel.sendEmailOtp(email)
    }
}
