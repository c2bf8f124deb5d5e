/*
 * Feeds a list of cards into a RecyclerView, one PlusCardViewHolder row per card. Callers set the
 * listeners, the mask flag and the cards. On each bind the adapter first passes both listeners to
 * the holder, then binds the card with its divider flag, the mask flag and a list-wide OCBC flag
 * that setCards works out once per list.
 */
package app.plus.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardNumberBinding
import sg.lanteto.alias.entity.response.PlusCard
import sg.lanteto.alias.entity.response.PlusCardType
import java.text.SimpleDateFormat

class PlusCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var cards = emptyList<PlusCard>()
    private var masked = false
    private var hasOcbcCard = false
    private var onCardClick: ((PlusCard) -> Unit)? = null
    private var onLinkClick: ((PlusCard) -> Unit)? = null

    /**
     * One formatter is created here and handed to every holder, so all rows share it.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormatter = SimpleDateFormat("MMM dd, yyyy")

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewBinding = CardNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlusCardViewHolder(itemViewBinding, dateFormatter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val plusCardViewHolder = holder as PlusCardViewHolder
        plusCardViewHolder.setOnCardClick(onCardClick)
        plusCardViewHolder.setOnLinkClick(onLinkClick)
        // The divider shows on every row but the last: with three cards, positions 0 and 1 get
        // true and position 2 gets false.
        plusCardViewHolder.bind(cards[position], position != cards.size - 1, masked, hasOcbcCard)
    }

    /**
     * Does not refresh the list, so the new value only shows on rows bound afterwards.
     */
    fun setMasked(masked: Boolean) {
        this.masked = masked
    }

    fun setCards(cards: List<PlusCard>) {
        // For an empty list the all check below gives true.
        this.cards = cards
        // True when every card in the list is an OCBC card (no Link card yet), so the link to apply shows
        hasOcbcCard = cards.all {
            it.cardType == PlusCardType.OCBC_NTUC_PLUS_VISA_CREDIT_DEBIT || it.cardType == PlusCardType.OCBC_PLUS_VISA_CREDIT_DEBIT
        }
        notifyDataSetChanged()
    }

    fun setOnCardClick(listener: ((PlusCard) -> Unit)?) {
        onCardClick = listener
    }

    fun setOnLinkClick(listener: ((PlusCard) -> Unit)?) {
        onLinkClick = listener
    }
}
