/*
 * Runs a change-password form with old, new and confirm fields. Three text listeners and a submit
 * click listener are given this activity, and it exposes three validators to them through internal
 * and companion functions. Each validator shows or clears its field's error and records its
 * outcome in a flag. updateSubmitButton enables the submit button only when all three flags are
 * true. The view model's passwordChangeState LiveData locks the fields during Loading and unlocks
 * them through hideLoading for Success, which shows a confirmation dialog, or for Error, which
 * shows the error's message.
 */
package sg.lanteto.alias.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.viewModels
import app.AliasApplication
import app.binding.PasswordFieldsBinding
import sg.lanteto.alias.R
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.edittext.TangramPasswordEditText
import sg.dallatix.tangram.component.typography.Typography
import app.ui.handlers.AlertDialogHost
import app.ui.handlers.BaseDialogActivity
import app.ui.handlers.NavigationClickListener
import app.ui.handlers.PasswordChangeClickListener
import util.ViewUtils
import alias.viewmodels.ChangePasswordState
import alias.viewmodels.ChangePasswordViewModel
import androidx.viewbinding.ViewBindings

class ChangePasswordActivity : BaseDialogActivity() {

    private lateinit var mBinding: PasswordFieldsBinding
    /**
     * Each flag holds the result of its validator's latest run and starts false, so
     * updateSubmitButton keeps the button off until every validator has passed at least once.
     */
    private var oldPasswordValid = false
    private var newPasswordValid = false
    private var confirmPasswordValid = false
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_change_password, null, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.button_cancel
        // missingId names the view whose lookup returned null when the nested ifs fall through to
        // the throw; for example, a layout missing edit_text_new_password reports that id, since
        // confirm is looked up first.
        val cancelButton = ViewBindings.findChildViewById(view, R.id.button_cancel) as ContainedButton?
        if (cancelButton != null) {
            missingId = R.id.button_submit
            val submitButton = ViewBindings.findChildViewById(view, R.id.button_submit) as ContainedButton?
            if (submitButton != null) {
                missingId = R.id.edit_text_confirm_password
                val confirmPasswordField = ViewBindings.findChildViewById(view, R.id.edit_text_confirm_password) as TangramPasswordEditText?
                if (confirmPasswordField != null) {
                    missingId = R.id.edit_text_new_password
                    val newPasswordField = ViewBindings.findChildViewById(view, R.id.edit_text_new_password) as TangramPasswordEditText?
                    if (newPasswordField != null) {
                        missingId = R.id.edit_text_old_password
                        val oldPasswordField = ViewBindings.findChildViewById(view, R.id.edit_text_old_password) as TangramPasswordEditText?
                        if (oldPasswordField != null) {
                            val binding = PasswordFieldsBinding(view as RelativeLayout, cancelButton, submitButton, confirmPasswordField, newPasswordField, oldPasswordField)
                            setContentView(binding.relativeRoot)
                            mBinding = binding

                            setToolbarTitle(getString(R.string.update_password))
                            val hint = getString(R.string.text_password_helper)
                            // The password helper hint is placed and shown under the confirm
                            // field.
                            confirmPasswordField.setRules(emptyList())
                            (confirmPasswordField.findCachedView(R.id.text_view_helper) as Typography).text = hint
                            // The helper view is fetched again after its text is set so it can be
                            // made visible.
                            val typography = confirmPasswordField.findCachedView(R.id.text_view_helper) as Typography
                            ViewUtils.show(typography)
                            (newPasswordField.findCachedView(R.id.custom_edit_text) as EditText).setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
                            (confirmPasswordField.findCachedView(R.id.custom_edit_text) as EditText).setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)

                            mBinding.apply {
                                buttonOne.setOnClickListener(NavigationClickListener(this@ChangePasswordActivity, 1))
                                editTextOldPassword.addTextChangedListener(ChangePasswordTextListener(this@ChangePasswordActivity))
                                editTextConfirmPassword.addTextChangedListener(ChangePasswordRetypeListener(this@ChangePasswordActivity))
                                editTextNewPassword.addTextChangedListener(ChangePasswordNewListener(this@ChangePasswordActivity))
                                buttonTwo.setOnClickListener(PasswordChangeClickListener(this@ChangePasswordActivity, this))
                                // Loading starts the button's loading state and disables all three
                                // fields. Success and Error both call hideLoading first and then
                                // show a dialog: a fixed confirmation wired to
                                // ChangePasswordDoneAction on Success, or the error's message on
                                // Error.
                                viewModel.passwordChangeState.observe(this@ChangePasswordActivity) { state ->
                                    when (state) {
                                        is ChangePasswordState.Loading -> {
                                            mBinding.buttonTwo.setLoading(true)
                                            mBinding.editTextOldPassword.setEnabled(false)
                                            mBinding.editTextNewPassword.setEnabled(false)
                                            mBinding.editTextConfirmPassword.setEnabled(false)
                                        }

                                        is ChangePasswordState.Success -> {
                                            hideLoading()
                                            AlertDialogHost.showAlertDialog(
                                                this@ChangePasswordActivity,
                                                getString(R.string.page_alias_changepw_done_header),
                                                getString(R.string.password_updated),
                                                getString(R.string.okay_got_it),
                                                false,
                                                ChangePasswordDoneAction(this@ChangePasswordActivity)
                                            )
                                        }

                                        is ChangePasswordState.Error -> {
                                            hideLoading()
                                            AlertDialogHost.showAlertDialog(
                                                this@ChangePasswordActivity,
                                                state.error.message
                                            )
                                        }
                                    }
                                }
                            }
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
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reverses every change made for Loading; it does not re-run any validator or touch the
     * validity flags.
     */
    private fun hideLoading() {
        mBinding.buttonTwo.setLoading(false)
        mBinding.editTextOldPassword.setEnabled(true)
        mBinding.editTextNewPassword.setEnabled(true)
        mBinding.editTextConfirmPassword.setEnabled(true)
    }

    /**
     * Clears the old error, then compares the confirm text with the new text by value. A mismatch
     * shows the mismatch message and sets confirmPasswordValid false. Two empty fields count as a
     * match, so only validateNewPassword keeps an empty new password out.
     */
    private fun validateConfirmPassword(): Boolean {
        mBinding.editTextConfirmPassword.showError(false, null)
        return if (mBinding.editTextConfirmPassword.text !=
            mBinding.editTextNewPassword.text
        ) {
            mBinding.editTextConfirmPassword.showError(true, getString(R.string.alert_error_password_mismatch))
            confirmPasswordValid = false
            false
        } else {
            confirmPasswordValid = true
            true
        }
    }

    /**
     * Checks three rules and reports each to setRuleValid by index: 0 for at least 8 characters, 1
     * for a digit, 2 for an ASCII letter. For example, "abcdefg1" passes all three, while
     * "abcdefgh" fails rule 1. In that case the field shows its error state with no message and
     * newPasswordValid becomes false. Letters outside a-z and A-Z, such as "é", do not satisfy
     * rule 2.
     */
    private fun validateNewPassword(): Boolean {
        val pwd = mBinding.editTextNewPassword.text
        val newPassword = mBinding.editTextNewPassword

        // check minimum length
        val minLength = pwd.length >= 8
        newPassword.setRuleValid(minLength, 0)

        // check for at least a digit
        val hasDigit = pwd.matches(".*\\d.*".toRegex())
        newPassword.setRuleValid(hasDigit, 1)

        // check for at least a letter
        val hasLetter = pwd.matches(".*[a-zA-Z]+.*".toRegex())
        newPassword.setRuleValid(hasLetter, 2)

        // Display inline error if any of the above validations fail
        newPassword.showError(!minLength || !hasDigit || !hasLetter, null)
        return if (minLength && hasDigit && hasLetter) {
            newPasswordValid = true
            true
        } else {
            newPasswordValid = false
            false
        }
    }

    /**
     * Only emptiness is checked: any non-empty text clears the error and sets oldPasswordValid
     * true.
     */
    private fun validateOldPassword(): Boolean {
        mBinding.editTextOldPassword.showError(false, null)
        return if (mBinding.editTextOldPassword.text.isEmpty()) {
            mBinding.editTextOldPassword.showError(true, getString(R.string.alert_error_old_password_empty))
            oldPasswordValid = false
            false
        } else {
            oldPasswordValid = true
            true
        }
    }

    // The text listeners' names for the checks below.
    internal fun isOldPasswordValid() = validateOldPassword()
    internal fun isNewPasswordValid() = validateNewPassword()
    internal fun isConfirmPasswordValid() = validateConfirmPassword()
    /**
     * Resolves to the companion's one-argument updateSubmitButton, because this overload takes no
     * argument.
     */
    internal fun updateSubmitButton() = updateSubmitButton(this)

    companion object {
        // Exposes the private view model to code outside the class.
        internal fun getActivityViewModel(activity: ChangePasswordActivity) = activity.viewModel

        // Reads the three flags without re-running any validator, so the button reflects only the
        // checks already performed.
        fun updateSubmitButton(activity: ChangePasswordActivity) {
            activity.mBinding.buttonTwo.setEnabled(activity.newPasswordValid && activity.confirmPasswordValid && activity.oldPasswordValid)
        }

        fun isOldPasswordValid(activity: ChangePasswordActivity) = activity.validateOldPassword()

        fun isNewPasswordValid(activity: ChangePasswordActivity) = activity.validateNewPassword()

        fun isConfirmPasswordValid(activity: ChangePasswordActivity) = activity.validateConfirmPassword()

        // The && chain stops at the first failure, in the order old, confirm, new. If the old
        // password is empty, the other two fields are not checked, and their errors and flags keep
        // their previous state.
        fun isFormValid(activity: ChangePasswordActivity) = activity.validateOldPassword() && activity.validateConfirmPassword() && activity.validateNewPassword()
    }
}
