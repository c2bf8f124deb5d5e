/*
 * Shows the user's cards in a dialog-style fragment. The view model's state decides whether the
 * card list or the empty container is visible, and the adapter receives the cards with each one
 * flagged as masked. Injection runs before super.onAttach, and splitHelper is read in
 * onCreateView, so it must be set by then. onResume asks for a fresh load every time the screen
 * comes back. A card click leaves through a navigation action that carries a bundle built by
 * cardDetailsBundle, while both apply actions navigate without arguments.
 */
package sg.lanteto.alias.features.viewcards

import app.plus.ui.PlusCardAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cards.CardsState
import cards.CardsViewModel
import app.binding.OutlineItemBinding
import app.AliasApplication
import app.featureflags.SplitFeatureFlags
import javax.inject.Inject
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.PlusCard
import sg.lanteto.alias.entity.response.PlusCardType
import app.ui.fragments.BaseDialogFragment
import views.hide
import views.show

class ViewCardsFragment : BaseDialogFragment<OutlineItemBinding>() {
    @Inject lateinit var splitHelper: SplitFeatureFlags

    private val viewModel: CardsViewModel by viewModels { viewModelFactory }
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the list.
     */
    private val cardAdapter = PlusCardAdapter()

    override fun onAttach(context: Context) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        content = OutlineItemBinding.inflate(inflater, container, false)

        content?.run {
            rvPlusCards.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            cardAdapter.apply {
                setOnCardClick(::onReplaceCardClicked)
                // Masking in the adapter follows the isLinkRefreshedCards flag, independent of the
                // per-card flag set when cards load.
                setMasked(splitHelper.isLinkRefreshedCards)
                setOnLinkClick {
                    navigateApplyCard()
                }
            }

            rvPlusCards.adapter = cardAdapter

            btnApplyLinkCard.show()
            btnApplyLinkCard.setOnClickListener { navigateApplyCard() }
        }

        setTitle(getString(R.string.view_cards))
        content?.actionButton?.setOnClickListener { findNavController().navigateUp() }
        // Tying the observer to viewLifecycleOwner means a recreated view registers a new observer
        // instead of stacking onto an old one.
        viewModel.state.observe(viewLifecycleOwner, ::observeState)
        return content?.root
    }

    override fun onDestroyView() {
        // The fragment's adapter outlives the view: the list lets go of it.
        content?.rvPlusCards?.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the replace or apply screens fetches the cards
        // again.
        viewModel.load()
    }

    private fun onReplaceCardClicked(card: PlusCard) {
        findNavController().navigate(
            R.id.action_view_cards_to_replace_card,
            cardDetailsBundle(
                nameOnCard = card.nameOnCard,
                cardType = card.cardType,
                cardNumber = card.cardNumber,
            ),
        )
    }

    private fun navigateApplyCard() {
        findNavController().navigate(R.id.action_view_cards_to_apply_card)
    }

    private fun observeState(state: CardsState) {
        // Closes any open dialog first, so each new state replaces the previous loading or error
        // dialog.
        dismissDialog()

        when (state) {
            is CardsState.Loading -> showLoading()
            is CardsState.Loaded -> {
                content?.run {
                    val cards = state.response.cards
                    // A null list and an empty list both show the empty container.
                    if (cards.isNullOrEmpty()) {
                        noCardsContainer.show()
                        rvPlusCards.hide()
                    } else {
                        noCardsContainer.hide()
                        rvPlusCards.show()

                        cardAdapter.setCards(
                            cards.map {
                                // map sets the flag on the existing card objects and returns them
                                // unchanged, so the cards held in the state are altered as well.
                                it.isCardNumberMasked = true
                                it
                            },
                        )
                    }
                }
            }
            is CardsState.Error -> showAlertDialog(message = state.error.message)
        }
    }

    /**
     * nameOnCard and cardType may be null in the bundle, while cardNumber is always present.
     */
    companion object {
        // Arguments for the card details destination
        fun cardDetailsBundle(
            nameOnCard: String?,
            cardType: PlusCardType?,
            cardNumber: String,
        ): Bundle = bundleOf(
            "name_on_card" to nameOnCard,
            "card_number" to cardNumber,
            "card_type" to cardType,
        )
    }
}
