/*
 * Each click reads the fragment's arguments and the fields' current text, then hands them to the
 * fragment's submitAddress.
 */
package app.ui.handlers

import address.form.AliasAddressFormFragment
import android.view.View
import app.binding.ScrollFormBinding
import sg.lanteto.alias.entity.response.ResidentialAddress

/** The address form's Next button: the typed address, with the email and name on card it was opened with. */
class ClickRouterWithArgs(
    private val fragment: AliasAddressFormFragment,
    private val binding: ScrollFormBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without arguments, the email and the name on card pass as null rather than failing.
        val arguments = fragment.arguments
        // ResidentialAddress takes its values by position, so the order of the arguments decides
        // which field goes where; three positions are left null.
        fragment.submitAddress(
            arguments?.getString(AliasAddressFormFragment.EMAIL),
            arguments?.getString(AliasAddressFormFragment.NAME_ON_CARD),
            ResidentialAddress(
                binding.nameField.text,
                binding.cityField.text,
                binding.noteField.text,
                null,
                binding.edtPostalCode.text,
                binding.phoneField.text,
                binding.postalField.text,
                null,
                null,
            ),
        )
    }
}
