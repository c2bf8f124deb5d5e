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
import app.ui.fragments.BaseDialogFragment
import util.hide
import util.show

class ReplaceCardInfoFragment : BaseDialogFragment<CardDetailsBinding>() {

    /**
     * Lazy, so requireContext() is only called on first use, after the fragment is attached.
     */
    private val tooltip: Tooltip by lazy { Tooltip(requireContext(), R.layout.tooltip_card, 8) }
    companion object {
        const val requestCode = 0
    }

    @Inject
    lateinit var viewModel: AliasRepository

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so viewModel is set from attach onwards.
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = CardDetailsBinding.inflate(inflater, container, false)
        content = binding
        content?.run {
            primaryButton.setOnClickListener { tooltip.show(it) }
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
            // A missing or non-PlusCardType "card_type" yields null, so no image resource is
            // loaded.
            val cardType = arguments?.getParcelable<PlusCardType>("card_type") as? PlusCardType
            ivCardImage.load(cardType?.getImageResource(true))
            secondaryButton.setOnClickListener { dismiss() }
        }
        return content?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
