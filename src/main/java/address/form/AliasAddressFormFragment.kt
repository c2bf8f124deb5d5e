/*
 * Builds an address dialog form in which typing four or more characters into the focused postal
 * code field asks the view model for matches. Those matches come back through LiveData and appear
 * in a dropdown popup under the field. Picking a match or the no-result row reveals the address
 * details block; arguments can also prefill it and the footnote. A checkbox clears and disables
 * two fields and sets a shared flag, which a coroutine combines with each field's validity to
 * enable the cancel button. Subclasses decide what submitAddress does.
 */
package address.form

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.AddressResultAdapter
import app.binding.RecyclerLayoutBinding
import app.binding.ScrollFormBinding
import app.ui.fragments.BaseDialogFragment
import app.ui.handlers.ClickRouter
import app.ui.handlers.ClickRouterWithArgs
import app.AliasApplication
import views.show
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import sg.lanteto.alias.entity.response.Address
import sg.lanteto.alias.entity.response.AddressSearchResult
import sg.lanteto.alias.entity.response.ResidentialAddress
import util.KeyboardUtils

abstract class AliasAddressFormFragment : BaseDialogFragment<ScrollFormBinding>(), AddressResultAdapter.Listener {

    private val viewModel by viewModels<AliasAddressFormViewModel> { viewModelFactory }
    @Inject
    lateinit var adapter: AddressResultAdapter
    private lateinit var popupWindow: PopupWindow

    /**
     * True while the agree checkbox is checked; it then relaxes the validity rule in
     * toggleButtonNextState to the first three fields.
     */
    private val nextEnabledState = MutableStateFlow(false)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the adapter is set before onCreateView and
        // populateAddress use it.
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        content = ScrollFormBinding.inflate(inflater, container, false)

        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.searchResults.observe(viewLifecycleOwner) { showSearchResults(it) }

        this.content?.edtPostalCode?.let { field ->
            field.addTextChangedListener {
                // The focus check means text set from code while the field is unfocused, as in
                // onAddressSelected after clearFocus, starts no new search.
                if (it.length >= 4 && field.hasFocus()) {
                    viewModel.searchAddress(it)
                }
            }
        }

        this.content?.submitButton?.setOnClickListener(ClickRouter(this))

        this.content?.let { binding ->
            binding.cancelButton.setOnClickListener(ClickRouterWithArgs(this, binding))
        }

        toggleButtonNextState()

        populateAddress()

        return content?.scrollRoot
    }

    fun showSearchResults(result: AddressSearchResult) {
        // Caps the list at five, e.g. 8 results give indices 0 to 4, while 3 results pass through
        // unchanged.
        val resultList = if (result.results.size > 5) {
            result.results.slice(0..4)
        } else {
            result.results
        }
        adapter.setAddresses(resultList)
        // The popup is built on the first result and reused, since the shared adapter already
        // holds the new addresses.
        if (!::popupWindow.isInitialized) {
            val listBinding = RecyclerLayoutBinding.inflate(layoutInflater, null, false)

            listBinding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = this@AliasAddressFormFragment.adapter
            }

            popupWindow = PopupWindow(requireContext()).apply {
                isOutsideTouchable = true
                isTouchable = true
                // A non-focusable popup leaves input focus in the postal code field, so typing can
                // go on while the list shows.
                isFocusable = false
                contentView = listBinding.rootLayout
                setBackgroundDrawable(null)
            }
        }

        content?.let { binding ->
            binding.edtPostalCode.post {
                showPopupAnchored(binding)
            }
        }
    }

    override fun onDestroyView() {
        // The popup hangs under the postal code field, so it goes with the view.
        if (::popupWindow.isInitialized) popupWindow.dismiss()
        super.onDestroyView()
    }

    fun showPopupAnchored(binding: ScrollFormBinding) {
        popupWindow.width = binding.edtPostalCode.width
        // Sizing the popup to the anchor's width makes the list line up under the postal code
        // field.
        popupWindow.showAsDropDown(binding.edtPostalCode, 0, 0, Gravity.CENTER)
    }

    override fun onAddressSelected(address: Address) {
        content?.let {
            // The popup exists here because selections come from its list.
            popupWindow.dismiss()
            it.addressDetailsContainer.visibility = View.VISIBLE
            KeyboardUtils.hideKeyboard(requireContext(), it.edtPostalCode)

            it.cityField.setText(address.roadName)
            it.nameField.setText(address.blockNumber)
            it.noteField.setText(address.buildingName)
            it.phoneField.clear()
            it.postalField.clear()
            // Focus is dropped before the text is set so the watcher does not search again for the
            // chosen postal code.
            it.edtPostalCode.clearFocus()
            it.edtPostalCode.setText(address.postalCode)
        }
    }

    override fun onNoResultSelected() {
        content?.let {
            it.addressDetailsContainer.show()
            KeyboardUtils.hideKeyboard(requireContext(), it.edtPostalCode)
            popupWindow.dismiss()
        }
    }

    abstract fun submitAddress(
        email: String?,
        nameOnCard: String?,
        address: ResidentialAddress?
    )

    private fun populateAddress() {
        content?.let { binding ->

            adapter.setListener(this@AliasAddressFormFragment)
            // Checking the box clears and disables the phone and postal fields and moves focus to
            // the postal code; unchecking re-enables them without restoring their text.
            binding.agreeCheckBox.setCheckedChangeListener {
                if (it) {
                    binding.phoneField.clearFocus()
                    binding.postalField.clearFocus()
                    binding.edtPostalCode.requestFocus()
                    binding.phoneField.clear()
                    binding.phoneField.setEnabled(false)
                    binding.postalField.clear()
                    binding.postalField.setEnabled(false)
                } else {
                    binding.phoneField.setEnabled(true)
                    binding.postalField.setEnabled(true)
                }

                nextEnabledState.value = it
            }

            // The footnote shows the name on card passed in the arguments.
            binding.footnote.setText(arguments?.getString(NAME_ON_CARD))
            // prefill address if have
            val profileAddress = arguments?.getParcelable<ResidentialAddress>(RESIDENTIAL_ADDRESS)
            profileAddress?.let { address ->
                binding.addressDetailsContainer.show()
                binding.cityField.setText(address.roadName)
                binding.nameField.setText(address.blockNumber)
                binding.noteField.setText(address.buildingName.orEmpty())
                binding.edtPostalCode.setText(address.postalCode)

                // With neither floor nor unit, the box is checked and only the first three fields
                // need to be valid; focus leaves the postal code on a later message pass.
                // Otherwise floor and unit go into the two re-enabled fields.
                if (address.floorNumber.isNullOrEmpty() && address.unitNumber.isNullOrEmpty()) {
                    binding.agreeCheckBox.setChecked(true)
                    nextEnabledState.value = true
                    binding.phoneField.post {
                        binding.edtPostalCode.clearFocus()
                    }
                } else {
                    binding.phoneField.setEnabled(true)
                    binding.postalField.setEnabled(true)
                    binding.phoneField.setText(address.floorNumber.orEmpty())
                    binding.postalField.setText(address.unitNumber.orEmpty())
                    binding.agreeCheckBox.setChecked(false)
                    nextEnabledState.value = false
                }
            }

        }
    }

    private fun toggleButtonNextState() {
        this.content?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Emits whenever any of the six flows changes, e.g. flag false needs all five
                // fields valid, while flag true with validity [true, true, true, false, false]
                // still gives true.
                combine(
                    binding.edtPostalCode.validStatus(),
                    binding.nameField.validStatus(),
                    binding.cityField.validStatus(),
                    binding.phoneField.validStatus(),
                    binding.postalField.validStatus(),
                    nextEnabledState
                ) {
                    // with the last flag set, only the first three fields have to be valid
                    if (!it.last()) it.dropLast(1).all { it == true } else it[0] && it[1] && it[2]
                }.collect {
                    // The combined result alone decides whether the cancel button can be pressed.
                    binding.cancelButton.setEnabled(it)
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys read in populateAddress for the footnote text and the prefilled address.
         */
        const val NAME_ON_CARD = "name_on_card"
        const val DEFAULT_INDEX = 0
        const val RESIDENTIAL_ADDRESS = "RESIDENTIAL_ADDRESS"
        /** The user's email: the card's tracking id. */
        const val EMAIL = "email"
    }
}
