/*
 * Lets the user edit a display name. It binds the layout, fills the name field from the PARAM_NAME
 * extra, checks the text when submit is pressed and passes valid names to the view model. The view
 * model's nameChangeState LiveData then drives the screen: Loading locks the field, and Success
 * stores the accepted text into name and closes the screen. Error unlocks the field and shows an
 * alert.
 */
package sg.lanteto.alias.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.activity.viewModels
import app.AliasApplication
import app.binding.LinearRelativeBinding
import sg.lanteto.alias.R
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.edittext.TangramEditText
import app.ui.handlers.AlertDialogHost
import app.ui.handlers.BaseDialogActivity
import app.ui.handlers.ClickDispatcher
import alias.viewmodels.ChangeNameState
import alias.viewmodels.ChangeNameViewModel
import androidx.viewbinding.ViewBindings

class ChangeNameActivity : BaseDialogActivity() {

    private val viewModel: ChangeNameViewModel by viewModels()
    /**
     * The binding's generic slots are cast throughout: leftLayout is used as the name field, and
     * extraView as the submit button that validates and shows loading. A different view type in
     * either slot throws ClassCastException.
     */
    private lateinit var mBinding: LinearRelativeBinding
    /**
     * Holds the starting name, or an empty string when the extra is absent, and is replaced with
     * the field's text only on Success; edits in progress never change it.
     */
    private lateinit var name: String

    /** The name the screen started with (the saved one after a success). */
    internal val currentValue: String get() = name

    override fun onCreate(savedInstanceState: Bundle?) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_change_name, null, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.button_cancel
        // Same fall-through scheme as the other screens: when the throw below is reached,
        // missingId names the view whose lookup returned null.
        val cancelButton = ViewBindings.findChildViewById(view, R.id.button_cancel) as ContainedButton?
        if (cancelButton != null) {
            missingId = R.id.button_submit
            val submitButton = ViewBindings.findChildViewById(view, R.id.button_submit) as ContainedButton?
            if (submitButton != null) {
                missingId = R.id.edit_text_name
                val nameField = ViewBindings.findChildViewById(view, R.id.edit_text_name) as TangramEditText?
                if (nameField != null) {
                    val binding = LinearRelativeBinding(view as RelativeLayout, nameField, cancelButton, submitButton, 0)
                    setContentView(binding.relativeRoot)
                    mBinding = binding
                    setToolbarTitle(getString(R.string.edit_name))
                    name = intent.getStringExtra("PARAM_NAME") ?: ""
                    (mBinding.leftLayout as TangramEditText).setText(name)

                    mBinding.apply {
                        viewModel.nameChangeState.observe(this@ChangeNameActivity) { state ->
                            when (state) {
                                is ChangeNameState.Loading -> {
                                    (extraView as ContainedButton).setLoading(true)
                                    (leftLayout as TangramEditText).setEnabled(false)
                                }

                                is ChangeNameState.Success -> {
                                    (extraView as ContainedButton).setLoading(false)
                                    (leftLayout as TangramEditText).setEnabled(true)
                                    // Records the saved text before closing, so getName and
                                    // currentValue report the new value rather than the starting
                                    // one.
                                    this@ChangeNameActivity.name = (leftLayout as TangramEditText).text
                                    (extraView as ContainedButton).setEnabled(false)
                                    finish()
                                }

                                is ChangeNameState.Error -> {
                                    (extraView as ContainedButton).setLoading(false)
                                    (leftLayout as TangramEditText).setEnabled(true)
                                    AlertDialogHost.showAlertDialog(this@ChangeNameActivity, state.error.message)
                                }
                            }
                        }

                        (rightLayout as ContainedButton).setOnClickListener(ClickDispatcher(this@ChangeNameActivity, 1))
                        (extraView as ContainedButton).setOnClickListener {
                            (leftLayout as TangramEditText).setErrorText(null)
                            // This local shadows the name property, which stays unchanged until
                            // the view model reports Success.
                            val name: String = (leftLayout as TangramEditText).text
                            // A valid name is 2 to 40 characters long and starts with a letter
                            // (A-Z, a-z or a character in the \xc0 to \xff range). It continues
                            // with such letters, digits, spaces or any of ' , . - /. For example,
                            // "O'Neil-Smith" passes, "J" fails on length, "1Jo" fails because it
                            // starts with a digit, and "Jo@" fails on the @.
                            if (name.isNotEmpty() &&
                                name.matches("^[A-Za-z\\xc0-\\xff]+(?:(?:[A-Za-z\\xc0-\\xff\\d ',\\.\\-\\/])?)+$".toRegex()) &&
                                name.length >= 2 && name.length <= 40
                            ) {
                                viewModel.editName((leftLayout as TangramEditText).text)
                            } else {
                                (leftLayout as TangramEditText).setErrorText(getString(R.string.alert_error_invalid_name_format))
                            }
                        }
                        (leftLayout as TangramEditText).addTextChangedListener(NameValidationListener(this, this@ChangeNameActivity))
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Handle navigation in toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the screen and still returns super's result.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Reads the private name; like currentValue, it throws
         * UninitializedPropertyAccessException if called before onCreate assigned it.
         */
        fun getName(activity: ChangeNameActivity) = activity.name
    }
}
