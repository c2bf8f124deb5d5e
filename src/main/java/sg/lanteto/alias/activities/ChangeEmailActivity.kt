/*
 * Lets the user change an email address and continue to ChangeEmailOTPActivity to verify it. A
 * save tap first checks the format locally. A valid address that matches the current one and is
 * unverified goes straight to the OTP screen. Any other valid address is first checked for
 * availability by ChangeEmailViewModel, whose states drive loading, an in-use error, an alert or
 * opening the OTP screen. When the OTP screen returns OK and asks for login, the new address is
 * passed back to the caller before this screen closes.
 */
package sg.lanteto.alias.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import app.ui.handlers.BaseDialogActivity
import app.ui.handlers.AlertDialogHost
import app.binding.ContainedButtonBinding
import app.AliasApplication
import app.featureflags.StyleableAttrs.isValidEmail
import sg.lanteto.alias.R
import alias.viewmodels.ChangeEmailViewModel
import alias.viewmodels.EmailCheckState

class ChangeEmailActivity : BaseDialogActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel by viewModels<ChangeEmailViewModel>()

    private lateinit var mBinding: ChangeEmailBinding
    internal lateinit var currentValue: String
    internal var isVerified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)

        mBinding = ChangeEmailBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        setToolbarTitle(getString(R.string.email))

        currentValue = intent.getStringExtra("PARAM_EMAIL") ?: ""
        isVerified = intent.getBooleanExtra("PARAM_IS_VERIFIED", false)

        with(mBinding) {
            inputField.setText(currentValue)
            // With PARAM_IS_VERIFIED true the button starts disabled. When the extra is missing it
            // defaults to false and the button starts enabled.
            secondButton.isEnabled = !isVerified

            firstButton.setOnClickListener { onBackPressed() }
            secondButton.setOnClickListener {
                // Clears any earlier error before validating, so an old message never sits beside
                // a new result.
                inputField.setErrorText(null)
                val email = inputField.getText()
                if (isValidEmail(email)) {
                    // An unchanged, unverified address goes straight to the OTP screen
                    if (email == currentValue && !isVerified) {
                        openOtpScreen()
                    } else {
                        // A changed address, or an unchanged but verified one, needs the
                        // availability check first, and its result arrives through
                        // emailCheckState.
                        viewModel.checkEmailAvailability(email)
                    }
                } else {
                    // Message for a malformed address
                    inputField.setErrorText(getString(R.string.dialog_general_invalid_email))
                }
            }
            inputField.addTextChangedListener(EmailValidationListener(this, this@ChangeEmailActivity))

            // Each state except Checking turns loading off and unlocks the field. Checking locks
            // the field while the view model works.
            viewModel.emailCheckState
                .observe(this@ChangeEmailActivity) { state ->
                    when (state) {
                        is EmailCheckState.Checking -> {
                            secondButton.isOnLoading = true
                            inputField.isEnabled = false
                        }
                        is EmailCheckState.Unavailable -> {
                            secondButton.isOnLoading = false
                            inputField.isEnabled = true
                            // Message for an address the view model rejected
                            inputField.setErrorText(getString(R.string.error_email_in_use))
                        }
                        is EmailCheckState.Available -> {
                            secondButton.isOnLoading = false
                            inputField.isEnabled = true
                            openOtpScreen()
                        }
                        is EmailCheckState.Error -> {
                            secondButton.isOnLoading = false
                            inputField.isEnabled = true
                            AlertDialogHost.showAlertDialog(this@ChangeEmailActivity, state.error.message)
                        }
                    }
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    private fun openOtpScreen() = with(mBinding) {
        val newEmail = inputField.getText()
        val intent = Intent(this@ChangeEmailActivity, ChangeEmailOTPActivity::class.java)

        // Both branches pass the field text as PARAM_EMAIL. Only PARAM_RELOGIN differs: false for
        // the unchanged address and true for a new one.
        if (inputField.getText() == currentValue) {
            intent.putExtra("PARAM_EMAIL", newEmail)
            intent.putExtra("PARAM_RELOGIN", false)
        } else {
            intent.putExtra("PARAM_EMAIL", newEmail)
            intent.putExtra("PARAM_RELOGIN", true)
        }

        // Request code 1001 is matched in onActivityResult to recognise the OTP screen's reply.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result that is not OK, leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // Only a reply asking for login returns PARAM_NEW_EMAIL with RESULT_OK. Otherwise the
            // screen finishes without setting a result.
            if (data != null && data.getBooleanExtra("PARAM_REQUIRE_LOGIN", false)) {
                val returnIntent = Intent()
                returnIntent.putExtra("PARAM_NEW_EMAIL", mBinding.inputField.getText())
                setResult(Activity.RESULT_OK, returnIntent)
            }
            finish()
        }
    }
}
