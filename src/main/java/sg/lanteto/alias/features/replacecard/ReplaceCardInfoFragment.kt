package sg.lanteto.alias.features.replacecard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import app.binding.CardDetailsBinding
import app.AliasApplication
import javax.inject.Inject
import alias.repository.AliasRepository
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.PlusCardType
import app.featureflags.Tooltip
import colors.TooltipPlacement
import app.ui.fragments.BaseDialogFragment
import views.hide
import views.show
import address.form.AliasAddressFormFragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

class ReplaceCardInfoFragment : BaseDialogFragment<CardDetailsBinding>() {

    /**
     * Lazy, so requireContext() is only called on first use, after the fragment is attached.
     */
    private val tooltip: Tooltip by lazy { Tooltip(requireContext(), R.layout.tooltip_card, TooltipPlacement.BOTTOM_CENTER) }
    companion object {
        const val requestCode = 0
    }

    @Inject
    lateinit var repository: AliasRepository

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so repository is set from attach onwards.
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        content = CardDetailsBinding.inflate(inflater, container, false)
        content?.run {
            // the tooltip explains the card number; the primary button goes on to the new card's address
            cardNumberInput.setOnClickListener { tooltip.show(it) }
            primaryButton.setOnClickListener { replaceCard() }
            // Without a "name_on_card" argument, or with no arguments at all, the not-available
            // container shows instead, and only that branch wires iconBack.
            if (arguments?.getString("name_on_card") != null) {
                nameNotAvailableContainer.hide()
                tvNameOnCard.show()
                tvNameOnCard.text = arguments?.getString("name_on_card")
            } else {
                nameNotAvailableContainer.show()
                tvNameOnCard.hide()
                iconBack.setOnClickListener { dismiss() }
            }
            // A missing "card_number" argument passes null.
            cardNumberInput.setCardNumber(arguments?.getString("card_number"))
            cardNumberInput.setMaskChecked(false)
            cardNumberInput.setMaskVisible(false)
            // A missing "card_type" yields null, so no image resource is
            // loaded. A value of another type throws ClassCastException.
            val cardType = arguments?.getParcelable<PlusCardType>("card_type")
            ivCardImage.load(cardType?.getImageResource(true))
            secondaryButton.setOnClickListener { dismiss() }
        }
        return content?.root
    }

    /** On to the address form, with the name on the card (else the profile's), the email and the address. */
    private fun replaceCard() {
        val profile = repository.cachedProfile
        findNavController().navigate(R.id.action_replace_card_to_address, bundleOf(
            AliasAddressFormFragment.NAME_ON_CARD to (arguments?.getString("name_on_card") ?: profile?.name),
            AliasAddressFormFragment.RESIDENTIAL_ADDRESS to profile?.residentialAddress,
            AliasAddressFormFragment.EMAIL to profile?.email,
        ))
    }

    /** Back to the cards list. */
    private fun dismiss() {
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
