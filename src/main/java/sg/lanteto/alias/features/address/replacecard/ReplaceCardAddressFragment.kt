/*
 * Collects an address through the inherited form and uses it to request a replacement card, then
 * reflects the view model's state on screen. submitAddress passes the email, name on card and
 * address to replaceCard by name. renderState is subscribed in onViewCreated and drives the
 * screen: a dialog on UnitEvent, the replacement confirmation screen on success, and an alert with
 * the error message on failure.
 */
package sg.lanteto.alias.features.address.replacecard

import address.form.AddressFormFragment
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.handlers.AlertDialogHost
import app.applycard.ErrorState
import replacecard.ReplaceCardAddressViewModel
import app.applycard.SuccessState
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.ResidentialAddress
import alias.viewmodels.EventObserver
import alias.viewmodels.UnitEvent
import viewmodels.ViewState

class ReplaceCardAddressFragment : AddressFormFragment() {

    private val viewModel: ReplaceCardAddressViewModel by assistedViewModel()

    override fun submitAddress(email: String?, nameOnCard: String?, address: ResidentialAddress?) {
        viewModel.replaceCard(
            newEmail = email,
            nameOnCard = nameOnCard,
            address = address,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.state.observe(viewLifecycleOwner, EventObserver(::renderState))
    }

    private fun renderState(state: ViewState?) {
        // Dismissing before the when means only UnitEvent leaves a dialog visible; success, error,
        // null or any other state end with it closed.
        dismissDialog()
        when (state) {
            is UnitEvent -> showDialog()
            is SuccessState -> findNavController().navigate(R.id.replaceCardConfirmationFragment)
            is ErrorState -> AlertDialogHost.showAlertDialog(this, state.error.message)
        }
    }

}
