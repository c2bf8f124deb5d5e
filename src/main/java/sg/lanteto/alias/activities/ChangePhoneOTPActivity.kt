/*
 * Checks a code sent to the number in PARAM_PHONE. The first code is requested in onCreate, and
 * OtpListener.onResend requests another. The verify button sends the entered code to
 * verifyPhoneOtp. Each PhoneOtpState then locks the code entry, starts the resend timer, shows an
 * error, or on Verified returns RESULT_OK, which ChangePhoneActivity turns into its own success. A
 * missing number closes the screen at once with no result.
 */
package sg.lanteto.alias.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.ui.handlers.BaseDialogActivity
import app.binding.OtpVerificationBinding
import app.AliasApplication
import digit.OtpListener
import alias.viewmodels.PhoneOtpState
import app.ui.handlers.AlertDialogHost
import sg.lanteto.alias.R
import alias.viewmodels.ChangePhoneOtpViewModel

class ChangePhoneOTPActivity : BaseDialogActivity() {
    private lateinit var mBinding: OtpVerificationBinding
    private lateinit var phoneNumber: String
    private val viewModel by viewModels<ChangePhoneOtpViewModel>()
    /**
     * Reads phoneNumber, so it only works after onCreate has set it. The old error is cleared
     * first, so a fixed code does not keep a stale message. A null or empty code shows
     * otp_required and nothing is sent.
     */
    private val onVerifyClick = View.OnClickListener {
        mBinding.otp.setErrorText(null)
        val otp = mBinding.otp.getOtpCode()
        if (otp.isNullOrEmpty()) {
            mBinding.otp.setErrorText(getString(R.string.otp_required))
        } else {
            viewModel.verifyPhoneOtp(phoneNumber, otp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        val binding = OtpVerificationBinding.inflate(LayoutInflater.from(this))
        this.setContentView(binding.rootLayout)
        this.mBinding = binding

        setToolbarTitle(getString(R.string.otp_title))
        phoneNumber = intent.getStringExtra("PARAM_PHONE").orEmpty()

        if (phoneNumber.isEmpty()) {
            // Without the return, substring(4) below would throw on the empty string and a code
            // would be requested for no number.
            finish()
            return
        }

        binding.message.text =
            getString(R.string.delete_authenticate_successful, "+65xxxx" + phoneNumber.substring(4))
        binding.secondaryButton.setLabel(getString(R.string.submitting))
        // The 60-second countdown starts only when a Sent state arrives.
        binding.otp.setResendSeconds(60)
        binding.otp.completionListener = object : OtpListener {
            override fun onResend() {
                viewModel.sendPhoneOtp(phoneNumber)
            }

            override fun onComplete(code: String) {
                // Verify is enabled once the code entry reports a complete code.
                binding.secondaryButton.isEnabled = true
            }
        }
        // Closes without setting a result, so the caller keeps the old number.
        binding.primaryButton.setOnClickListener { finish() }
        binding.secondaryButton.setOnClickListener(onVerifyClick)
        viewModel.phoneOtpState.observe(this) { state ->
            // As on the email code screen: the code entry is locked while a code is sent or
            // checked; a sent code starts the resend timer; a wrong code is shown under the entry.
            binding.otp.isEnabled = state !is PhoneOtpState.Sending && state !is PhoneOtpState.Verifying
            binding.secondaryButton.isOnLoading = state is PhoneOtpState.Verifying
            when (state) {
                is PhoneOtpState.Sent -> binding.otp.startResendTimer()
                is PhoneOtpState.InvalidCode -> binding.otp.setErrorText(getString(R.string.alert_error_invalid_otp_format))
                is PhoneOtpState.Error -> AlertDialogHost.showAlertDialog(this, state.error.message)
                else -> {}
            }
            // Kept outside the when so the result is set before finish and the caller gets
            // RESULT_OK.
            if (state is PhoneOtpState.Verified) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Runs on every onCreate, including after re-creation, and only after the observer is
        // attached.
        viewModel.sendPhoneOtp(phoneNumber)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
