/*
 * Lets the user enter a new mobile number, starting from the PARAM_PHONE extra, and accepts only
 * eight digits that begin with 8 or 9. A number that passes opens ChangePhoneOTPActivity under
 * request code 1003. When that screen returns RESULT_OK, this one also returns RESULT_OK and
 * closes, so the caller sees success only after the code step. Submit stays disabled while
 * viewModel.result emits true.
 */
package sg.lanteto.alias.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.ui.handlers.BaseDialogActivity
import app.binding.ConstraintBinding
import app.AliasApplication
import sg.lanteto.alias.R
import sg.dallatix.tangram.component.edittext.CutCopyPasteEditText
import alias.viewmodels.AliasViewModel

class ChangePhoneActivity : BaseDialogActivity() {
    /**
     * Assigned in onCreate; openOtpScreen and every listener read it, so none of them may run
     * before onCreate.
     */
    private lateinit var mBinding: ChangePhoneBinding

    private val viewModel by viewModels<AliasViewModel>()
    internal lateinit var currentValue: String
    internal var isVerified: Boolean = false

    /**
     * The field text goes out as PARAM_PHONE, the extra the code screen reads; 1003 is the code
     * onActivityResult matches.
     */
    private fun openOtpScreen() {
        val phone = mBinding.phoneField.text
        val intent = Intent(this, ChangePhoneOTPActivity::class.java)
        intent.putExtra("PARAM_PHONE", phone)
        startActivityForResult(intent, 1003)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK together with 1003 closes this screen; a cancelled code screen leaves the
        // user here to edit the number.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1003) {
                setResult(RESULT_OK)
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs.
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ChangePhoneBinding.inflate(LayoutInflater.from(this))
        this.setContentView(binding.relativeRoot)
        this.mBinding = binding

        setToolbarTitle(getString(R.string.mobile_number))
        currentValue = intent.getStringExtra("PARAM_PHONE").orEmpty()
        isVerified = intent.getBooleanExtra("PARAM_IS_VERIFIED", false)
        binding.phoneField.text = currentValue
        (binding.phoneField.findCachedView(R.id.custom_edit_text) as CutCopyPasteEditText).importantForAutofill =
            View.IMPORTANT_FOR_AUTOFILL_NO
        if (isVerified) {
            binding.submitButton.setButtonText(resources.getString(R.string.changePhoneTitle))
        } else {
            binding.submitButton.setButtonText(resources.getString(R.string.editAddress))
            binding.submitButton.isEnabled = true
        }
        mBinding.apply {
            cancelButton.setOnClickListener { finish() }
            submitButton.setOnClickListener {
                phoneField.setErrorText(null)
                val phone = phoneField.text
                // For example, "91234567" passes, "71234567" fails on its first digit and
                // "9123456" fails with only seven digits.
                if (phone.isNotEmpty() && Regex("^[89]\\d{7}$").matches(phone)) {
                    openOtpScreen()
                } else {
                    phoneField.setErrorText(getString(R.string.invalid_phone))
                }
            }
            phoneField.addTextChangedListener(PhoneValidationListener(this, this@ChangePhoneActivity))
            // The observer is tied to this activity's lifecycle; while isLoading is true the
            // submit button is disabled.
            viewModel.result.observe(this@ChangePhoneActivity) { isLoading ->
                submitButton.isEnabled = !isLoading
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
