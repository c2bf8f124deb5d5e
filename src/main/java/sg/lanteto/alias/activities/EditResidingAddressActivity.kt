/*
 * Edits a residential address, prefilled from the RESIDENTIAL_ADDRESS extra when present. Each
 * text change copies a field into the matching view-model property through updateField. Every list
 * emitted by addressResult appears in a drop-down under the postal code field. Picking an entry
 * fills the road, block and building fields, and picking "no result" reveals the detail fields for
 * manual entry. cancelButton builds a ResidentialAddress for submitAddress, and a Success state
 * returns RESULT_OK. The activity is its own coroutine scope on the main thread. Its SupervisorJob
 * is created in onCreate and cancelled in onDestroy.
 */
package sg.lanteto.alias.activities

import app.address.AddressResultAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.BaseDialogActivity
import app.binding.RecyclerLayoutBinding
import app.binding.RegisterFormBinding
import app.AliasApplication
import views.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.Address
import sg.lanteto.alias.entity.response.AddressSearchResult
import sg.lanteto.alias.entity.response.ResidentialAddress
import sg.dallatix.tangram.component.edittext.TangramEditText
import util.KeyboardUtils
import alias.viewmodels.EditResidingAddressViewModel
import alias.viewmodels.SubmitState
import app.ui.handlers.AlertDialogHost

class EditResidingAddressActivity : BaseDialogActivity(), CoroutineScope, AddressResultAdapter.Listener {
    /**
     * Reads the lateinit job, so launching before onCreate sets it throws
     * UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    /**
     * Assigned near the end of onCreate, after the prefilled values are written and the listeners
     * are added. The listener methods below read it.
     */
    internal lateinit var mBinding: RegisterFormBinding

    /**
     * Must be set before onCreate reaches adapter.setListener; showSearchResults also fills it.
     */
    lateinit var adapter: AddressResultAdapter
    internal val viewModel by viewModels<EditResidingAddressViewModel>()

    /**
     * The result's floor and unit are not copied; those two fields are cleared instead. The postal
     * code field loses focus before its value is replaced.
     */
    override fun onAddressSelected(address: Address) {
        popupWindow.dismiss()
        mBinding.addressDetailsContainer.visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard(this, mBinding.edtPostalCode)
        mBinding.confirmField.setValue(address.roadName)
        mBinding.nameField.setValue(address.blockNumber)
        mBinding.emailField.setValue(address.buildingName)
        mBinding.phoneField.clear()
        mBinding.referralField.clear()
        mBinding.edtPostalCode.clearFocus()
        mBinding.edtPostalCode.setValue(address.postalCode)
    }

    /**
     * Whatever the user typed stays in place; only the drop-down and the keyboard go away.
     */
    override fun onNoResultSelected() {
        mBinding.addressDetailsContainer.show()
        KeyboardUtils.hideKeyboard(this, mBinding.edtPostalCode)
        popupWindow.dismiss()
    }

    private lateinit var popupWindow: PopupWindow

    internal fun updateField(value: String, text: TangramEditText) {
        // Fields are matched by identity. A field not listed, such as emailField, changes nothing.
        val binding = mBinding
        when (text) {
            binding.edtPostalCode -> viewModel.postalCode.value = value
            binding.nameField -> viewModel.blockNumber.value = value
            binding.confirmField -> viewModel.roadName.value = value
            binding.phoneField -> viewModel.floorNumber.value = value
            binding.referralField -> viewModel.unitNumber.value = value
        }
    }

    // When a field loses focus, every empty and enabled field shows its error.
    internal fun showEmptyFieldErrors(hasFocus: Boolean) {
        val binding = mBinding
        // Every focus loss re-checks all five fields, not only the one that lost focus. Gaining
        // focus changes nothing.
        if (!hasFocus) {
            val fields = arrayOf(
                Pair(binding.edtPostalCode, getString(R.string.error_postal_code)),
                Pair(binding.nameField, getString(R.string.error_block_number)),
                Pair(binding.confirmField, getString(R.string.error_road_name)),
                Pair(binding.phoneField, getString(R.string.error_floor_number)),
                Pair(binding.referralField, getString(R.string.error_unit_number))
            )
            for ((text, error) in fields) {
                // A disabled empty field, such as floor or unit while agreeCheckBox is checked,
                // has its error cleared; a filled field does too.
                if (text.getValue().isEmpty() && text.isEnabled) {
                    text.setError(error)
                } else {
                    text.setError(null)
                }
            }
        }
    }

    private fun showSearchResults(result: AddressSearchResult) {
        var addressList = result.results
        // For example, eight results are cut by slice(0..4) to indices 0 through 4, five entries,
        // while three stay as they are.
        if (addressList.size > 5) {
            addressList = addressList.slice(0..4)
        }
        adapter.setAddresses(addressList)
        // The popup is built once and reused, so later searches only swap the adapter's list.
        if (!::popupWindow.isInitialized) {
            val recyclerBinding = RecyclerLayoutBinding.inflate(
                layoutInflater, null, false
            )
            recyclerBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            recyclerBinding.recyclerView.adapter = adapter
            popupWindow = PopupWindow(this).apply {
                isOutsideTouchable = true
                isTouchable = true
                // Not focusable, so the postal code field keeps focus and key input while the list
                // is shown.
                isFocusable = false
                contentView = recyclerBinding.rootLayout
                setBackgroundDrawable(null)
            }
        }
        // Posting defers this until the field is laid out, so width reads its real size and the
        // list matches it.
        mBinding.edtPostalCode.post {
            popupWindow.width = mBinding.edtPostalCode.width

            popupWindow.showAsDropDown(
                mBinding.edtPostalCode, 0, 0, Gravity.CENTER
            )
        }
    }

    private lateinit var job: Job
    override fun onCreate(savedInstanceState: Bundle?) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Created before any launch. As a SupervisorJob, a failing child does not cancel its
        // siblings.
        job = SupervisorJob()

        val binding = RegisterFormBinding.inflate(LayoutInflater.from(this))
        this.setContentView(binding.rootLayout)
        // No extras means no address, and the screen takes the empty branch below.
        val address = if (this.intent.extras != null) {
            this.intent.extras!!.getParcelable("RESIDENTIAL_ADDRESS") as ResidentialAddress?
        } else {
            null
        }
        // Called even when address is null.
        viewModel.populateFields(address)
        address?.let {
            binding.addressDetailsContainer.visibility = View.VISIBLE
            binding.submitButton.setButtonText(getString(R.string.edit_previous_infomation))
            binding.confirmField.setValue(address.roadName)
            binding.nameField.setValue(address.blockNumber)
            binding.emailField.setValue(address.buildingName.orEmpty())
            binding.edtPostalCode.setValue(address.postalCode)
            // For example, floor "05" with a null unit takes the else branch: both fields stay
            // enabled, showing "05" and "". Only when both are null or empty are they disabled,
            // with isOverrideValid set to true.
            if (address.floorNumber.isNullOrEmpty() && address.unitNumber.isNullOrEmpty()) {
                binding.agreeCheckBox.setChecked(true)
                binding.phoneField.isEnabled = false
                binding.referralField.isEnabled = false
                viewModel.isOverrideValid.value = true
            } else {
                binding.phoneField.isEnabled = true
                binding.referralField.isEnabled = true
                binding.phoneField.setValue(address.floorNumber.orEmpty())
                binding.referralField.setValue(address.unitNumber.orEmpty())
            }
        } ?: run {
            binding.submitButton.setButtonText(getString(R.string.cancel))
        }

        setToolbarTitle(getString(R.string.title_edit_residing_address))
        binding.edtPostalCode.setOnClearClickListener { }
        binding.submitButton.setOnClickListener { finish() }
        adapter.setListener(this)
        binding.agreeCheckBox.setCheckedChangeListener(ButtonStateLambda(binding, this))
        // The same focus and text listeners go on all five fields. They are added after the
        // prefill, so the prefilled values are not passed to updateField.
        listOf(
            binding.edtPostalCode,
            binding.nameField,
            binding.confirmField,
            binding.phoneField,
            binding.referralField
        ).forEach {
            it.onFocusChange { hasFocus -> showEmptyFieldErrors(hasFocus) }
            it.addTextChangedListener { value -> updateField(value, it) }
        }
        val postalCodeField = binding.edtPostalCode
        postalCodeField.addTextChangedListener(FocusedTextLengthLambda(postalCodeField, this))
        // The fields are read at click time; whether the screen closes depends on the submitState
        // that follows.
        binding.cancelButton.setOnClickListener {
            viewModel.submitAddress(
                ResidentialAddress(
                    binding.nameField.getValue(),
                    binding.confirmField.getValue(),
                    binding.emailField.getValue(),
                    null,
                    binding.edtPostalCode.getValue(),
                    binding.phoneField.getValue(),
                    binding.referralField.getValue(),
                    null,
                    null
                )
            )
        }
        mBinding = binding
        // Each emitted search result refreshes and shows the drop-down.
        viewModel.addressResult.observe(this) { showSearchResults(it) }
        viewModel.submitState.observe(this) { state ->
            if (state is SubmitState.Error) AlertDialogHost.showAlertDialog(this, state.error.message)
            if (state is SubmitState.Success) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Runs on the main dispatcher in this activity's scope and is cancelled with job in
        // onDestroy.
        launch {
            SetSubmitButtonStateLambda(this@EditResidingAddressActivity)()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup exists only if a search result was ever shown, so it is checked before
        // dismissing.
        if (::popupWindow.isInitialized) popupWindow.dismiss()
        job.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
