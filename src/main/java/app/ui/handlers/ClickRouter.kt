package app.ui.handlers

import address.form.AliasAddressFormFragment
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.ChangePasswordActivity
import sg.lanteto.alias.features.applycard.ApplyCardFragment

/** The fragments' clicks, chosen by [index]. */
class ClickRouter(private val owner: Any, private val index: Int) : View.OnClickListener {

    /** The address form's back button. */
    constructor(owner: Any) : this(owner, 0)

    override fun onClick(v: View) {
        when (index) {
            0 -> (owner as Fragment).findNavController().navigateUp()
            // the apply screen's proceed button: on to the address form with the profile's name, email and address
            4 -> (owner as ApplyCardFragment).let {
                val profile = it.repository.cachedProfile
                it.findNavController().navigate(R.id.action_apply_card_to_address, bundleOf(
                    AliasAddressFormFragment.NAME_ON_CARD to profile?.name,
                    AliasAddressFormFragment.RESIDENTIAL_ADDRESS to profile?.residentialAddress,
                    AliasAddressFormFragment.EMAIL to profile?.email,
                ))
            }
            // the Settings tab's password row: its result 1002 (RESULT_OK) makes the tab log out
            8 -> (owner as Fragment).let {
                it.startActivityForResult(Intent(it.requireContext(), ChangePasswordActivity::class.java), 1002)
            }
        }
    }
}
