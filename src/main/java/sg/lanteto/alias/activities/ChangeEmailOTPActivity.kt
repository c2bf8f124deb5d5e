/*
 * Runs an email-change confirmation screen. It binds the layout's required views and reads the
 * target email and a relogin flag from the launching intent. It then asks the view model to send a
 * code and lets the user submit the six-digit code for verification. The view model's otpState
 * LiveData drives the screen from then on: each state enables or disables the code entry and the
 * submit button, and a Verified state returns RESULT_OK and closes the activity. onCreate must
 * have bound the views and set email before onSubmitClick or getEmail run, since both read
 * lateinit fields.
 */
package sg.lanteto.alias.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import app.AliasApplication
import app.binding.DualLayoutBinding
import sg.lanteto.alias.R
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.otp.TangramOtp
import sg.dallatix.tangram.component.toast.TangramToast
import sg.dallatix.tangram.component.typography.Typography
import app.ui.handlers.AlertDialogHost
import app.ui.handlers.BaseDialogActivity
import app.ui.handlers.NavigationClickListener
import alias.viewmodels.ChangeEmailOtpViewModel
import alias.viewmodels.EmailOtpState
import androidx.viewbinding.ViewBindings

class ChangeEmailOTPActivity : BaseDialogActivity() {

    private val viewModel: ChangeEmailOtpViewModel by viewModels()
    private lateinit var mBinding: DualLayoutBinding
    /**
     * Set from PARAM_EMAIL in onCreate; as a lateinit property, reading it before that throws
     * UninitializedPropertyAccessException, and the same holds for getEmail.
     */
    private lateinit var email: String
    /**
     * Read from PARAM_RELOGIN with a default of false; it picks the button and header wording and
     * is returned to the caller as PARAM_REQUIRE_LOGIN on success.
     */
    private var relogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_email_otp, null, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.button_cancel
        // missingId is moved forward before each lookup, so a null result makes the nested ifs
        // fall through to the throw at the end with that id; for example, a layout lacking
        // button_submit reports button_submit's resource name.
        val button = ViewBindings.findChildViewById(view, R.id.button_cancel) as ContainedButton?
        if (button != null) {
            missingId = R.id.button_submit
            val button1 = ViewBindings.findChildViewById(view, R.id.button_submit) as ContainedButton?
            if (button1 != null) {
                missingId = R.id.otp
                val otp = ViewBindings.findChildViewById(view, R.id.otp) as TangramOtp?
                if (otp != null) {
                    missingId = R.id.otp_sub_header
                    val typography = ViewBindings.findChildViewById(view, R.id.otp_sub_header) as Typography?
                    if (typography != null) {
                        missingId = R.id.toast
                        val toast = ViewBindings.findChildViewById(view, R.id.toast) as TangramToast?
                        if (toast != null) {
                            val binding = DualLayoutBinding(view as RelativeLayout, button, button1, otp, typography, toast, 0)
                            setContentView(binding.relativeRoot)
                            mBinding = binding

                            setToolbarTitle(getString(R.string.enter_your_six_digit))
                            // A missing extra becomes an empty string, and an empty email ends the
                            // screen at once: the content view is already set, but no listener,
                            // observer or send request has been made yet.
                            email = intent.getStringExtra("PARAM_EMAIL") ?: ""
                            if (email.isEmpty()) {
                                finish()
                                return
                            }
                            relogin = intent.getBooleanExtra("PARAM_RELOGIN", false)

                            mBinding.apply {
                                submitButton.setLabel(getString(R.string.submitting))
                                // Only the countdown length is set here; the timer starts when the
                                // view model reports Sent.
                                otpEntry.setResendSeconds(60)
                                (otpEntry.findViewById<View>(R.id.otp_sub_header) as Typography).text =
                                    getString(R.string.six_digit_code)

                                otpEntry.completionListener = OtpCallbacks(this, this@ChangeEmailOTPActivity)
                                // With relogin set, the submit button and header use the done
                                // wording; either header is formatted with the email.
                                if (relogin) {
                                    submitButton.setButtonText(getString(R.string.common_send_new_email_button))
                                    title.text = getString(R.string.page_alias_changeemail_header_done, email)
                                } else {
                                    submitButton.setButtonText(getString(R.string.common_confirm_button))
                                    title.text = getString(R.string.page_alias_changeemail_header, email)
                                }
                            }

                            mBinding.apply {
                                cancelButton.setOnClickListener(
                                    NavigationClickListener(this@ChangeEmailOTPActivity, 0)
                                )
                                submitButton.setOnClickListener { onSubmitClick(it) }
                                // Sending disables both the entry and the button, while Verifying
                                // disables only the entry and puts the button into loading; Sent
                                // re-enables both and starts the resend countdown, and Verified,
                                // InvalidCode and Error re-enable the entry and clear the loading
                                // state.
                                viewModel.otpState.observe(this@ChangeEmailOTPActivity) { state ->
                                    when (state) {
                                        is EmailOtpState.Sending -> {
                                            otpEntry.setEnabled(false)
                                            submitButton.setEnabled(false)
                                        }

                                        is EmailOtpState.Verifying -> {
                                            otpEntry.setEnabled(false)
                                            submitButton.isOnLoading = true
                                        }

                                        is EmailOtpState.Sent -> {
                                            otpEntry.setEnabled(true)
                                            submitButton.setEnabled(true)
                                            sentToast.fadeIn()
                                            otpEntry.startResendTimer()
                                        }

                                        is EmailOtpState.Verified -> {
                                            otpEntry.setEnabled(true)
                                            submitButton.isOnLoading = false
                                            val data = Intent()
                                            data.putExtra("PARAM_REQUIRE_LOGIN", relogin)
                                            setResult(RESULT_OK, data)
                                            finish()
                                        }

                                        is EmailOtpState.InvalidCode -> {
                                            otpEntry.setEnabled(true)
                                            otpEntry.setErrorText(getString(R.string.alert_error_invalid_otp_format))
                                            submitButton.isOnLoading = false
                                        }

                                        is EmailOtpState.Error -> {
                                            otpEntry.setEnabled(true)
                                            submitButton.isOnLoading = false
                                            AlertDialogHost.showAlertDialog(this@ChangeEmailOTPActivity, state.error.message)
                                        }
                                    }
                                }
                            }
                            // Requested on every onCreate, including when the activity is
                            // recreated, because savedInstanceState is never consulted.
                            viewModel.sendEmailOtp(email)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Handle navigation in toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen but still returns whatever super reports.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onSubmitClick(v: View) {
        // Clears the previous error first, so a message from an earlier attempt does not remain
        // after a new submit.
        mBinding.otpEntry.setErrorText(null)

        val otp = mBinding.otpEntry.getOtpCode()
        // A null or empty code shows the invalid-code message and sends nothing; any non-empty
        // code is passed on without a length check, and the view model answers through otpState.
        if (!otp.isNullOrEmpty()) {
            viewModel.verifyEmailOtp(email, otp)
        } else {
            mBinding.otpEntry.setErrorText(getString(R.string.alert_error_invalid_otp_code))
        }
    }

    /**
     * Give code outside this class read access to the private email and view model; getEmail needs
     * onCreate to have assigned email first.
     */
    companion object {
        fun getEmail(activity: ChangeEmailOTPActivity) = activity.email
        internal fun getActivityViewModel(activity: ChangeEmailOTPActivity) = activity.viewModel
    }
}
