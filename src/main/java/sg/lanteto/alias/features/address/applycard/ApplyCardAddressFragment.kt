/*
 * Collects an address through the inherited form and uses it to apply for a card, then reflects
 * the view model's state on screen. submitAddress hands the email and address to applyCard;
 * nameOnCard is not passed on. onViewCreated subscribes renderState, which shows a dialog on
 * UnitEvent, opens the address confirmation screen on success and shows the error message in an
 * alert on failure.
 */
package sg.lanteto.alias.features.address.applycard

import address.form.AddressFormFragment
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.applycard.ApplyCardAddressViewModel
import app.applycard.ErrorState
import app.applycard.SuccessState
import app.ui.handlers.AlertDialogHost
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.ResidentialAddress
import alias.viewmodels.EventObserver
import alias.viewmodels.UnitEvent
import viewmodels.ViewState

class ApplyCardAddressFragment : AddressFormFragment() {

    private val viewModel: ApplyCardAddressViewModel by assistedViewModel()

    override fun submitAddress(email: String?, nameOnCard: String?, address: ResidentialAddress?) {
        viewModel.applyCard(
            email,
            address,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.state.observe(viewLifecycleOwner, EventObserver(::renderState))
    }

    private fun renderState(state: ViewState?) {
        // Each incoming state first closes any open dialog, so a dialog opened for UnitEvent stays
        // up only until the next state; a null or unmatched state just closes it.
        dismissDialog()
        when (state) {
            is UnitEvent -> showDialog()
            is SuccessState -> findNavController().navigate(R.id.addressConfirmationFragment)
            is ErrorState -> AlertDialogHost.showAlertDialog(this, state.error.message)
        }
    }

}
