/*
 * Lets the user edit a date of birth passed in the launching intent and save it through
 * ChangeDobViewModel. The field takes phone-style input, is filtered by DobInputFilter and is
 * watched by DobValidationListener. Saving sends the field text to the view model, whose states
 * drive the UI. Loading disables the field and shows the button's spinner. Success closes the
 * screen, and Error re-enables input and shows an alert.
 */
package sg.lanteto.alias.activities

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import app.ui.handlers.BaseDialogActivity
import app.ui.handlers.AlertDialogHost
import app.binding.ToolbarBinding
import app.AliasApplication
import app.featureflags.ExpiryDateFilter as DobInputFilter
import sg.lanteto.alias.R
import sg.dallatix.tangram.component.edittext.CutCopyPasteEditText
import ui.setInputMode
import viewmodel.ChangeDobViewModel
import viewmodel.DobState

class ChangeDobActivity : BaseDialogActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel by viewModels<ChangeDobViewModel>()

    private lateinit var currentValue: String
    private lateinit var mBinding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)

        mBinding = ToolbarBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)

        // Without the PARAM_DOB extra the field starts empty and the empty-value branch below
        // applies.
        currentValue = intent.getStringExtra("PARAM_DOB") ?: ""

        with(mBinding) {
            editTextDob.setText(currentValue)

            editTextDob.setInputMode(InputType.TYPE_CLASS_PHONE)
            setToolbarTitle(getString(R.string.edit_dob))
            if (currentValue.isEmpty()) {
                secondButton.setButtonText(getString(R.string.save))
            }

            firstButton.setOnClickListener { onBackPressed() }
            secondButton.setOnClickListener { viewModel.updateDob(editTextDob.getText()) }

            // The filter goes on the inner CutCopyPasteEditText found by its cached id, not on the
            // wrapper, and replaces any filters already set there.
            val filters = listOf<InputFilter>(DobInputFilter()).toTypedArray()
            (editTextDob.findCachedView(R.id.custom_edit_text) as CutCopyPasteEditText).filters = filters
            editTextDob.addTextChangedListener(DobValidationListener(this, this@ChangeDobActivity))

            // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
            viewModel.getState()
                .observe(this@ChangeDobActivity) { state ->
                    when (state) {
                        is DobState.Loading -> {
                            editTextDob.isEnabled = false
                            secondButton.setLoading(true)
                        }
                        is DobState.Success -> {
                            editTextDob.isEnabled = true
                            secondButton.setLoading(false)
                            currentValue = editTextDob.getText()
                            // Success closes the screen without setting a result for the caller.
                            finish()
                        }
                        is DobState.Error -> {
                            editTextDob.isEnabled = true
                            secondButton.setLoading(false)
                            AlertDialogHost.showAlertDialog(this@ChangeDobActivity, state.error.message)
                        }
                    }
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen, and the call still passes on to the base
        // class.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
