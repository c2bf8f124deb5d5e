package sg.lanteto.alias.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.ui.handlers.BaseDialogActivity
import app.binding.OtpVerificationBinding
import app.AliasApplication
import otp.OtpListener
import sg.lanteto.alias.R
import alias.viewmodels.ChangePhoneOtpViewModel

class ChangePhoneOTPActivity : BaseDialogActivity() {
    private lateinit var mBinding: OtpVerificationBinding
    private lateinit var phoneNumber: String
    private val viewModel by viewModels<ChangePhoneOtpViewModel>()
    private val onVerifyClick = View.OnClickListener {
        mBinding.otpInput.setError(null)
        val otp = mBinding.otpInput.getValue()
        if (otp.isNullOrEmpty()) {
            mBinding.otpInput.setError(getString(R.string.otp_required))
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
            finish()
            return
        }

        binding.message.text =
            getString(R.string.delete_authenticate_successful, "+65xxxx" + phoneNumber.substring(4))
        binding.secondaryButton.setLabel(getString(R.string.submitting))
        binding.otpInput.setCountdownSeconds(60)
        binding.otpInput.setCountdownListener(object : OtpListener {
            override fun onRetry() {
                viewModel.sendPhoneOtp(phoneNumber)
            }

            override fun onResendReady(errorMessage: String) {
                binding.secondaryButton.isEnabled = true
            }
        })
        binding.primaryButton.setOnClickListener { finish() }
        binding.secondaryButton.setOnClickListener(onVerifyClick)
        viewModel.phoneOtpState.observe(this) { isVerified ->
            if (isVerified) {
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.sendPhoneOtp(phoneNumber)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
