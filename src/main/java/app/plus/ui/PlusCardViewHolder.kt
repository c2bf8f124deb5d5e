/*
 * Binds one card row: the number with a mask toggle, the issue date, the type name and image, then
 * a choice between a replace button, a support message and an OCBC warning with an optional
 * tappable link. The adapter sets both listeners before each bind. The replace button reports
 * through the card listener, while CardLinkSpan reads the link listener through getOnLinkClick
 * when its text is tapped. Later blocks in bind override visibility set by earlier ones.
 */
package app.plus.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardNumberBinding
import coil.load
import views.hide
import views.show
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.PlusCard
import sg.lanteto.alias.entity.response.PlusCardType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

data class PlusCardViewHolder(val itemViewBinding: CardNumberBinding, val dateTimeFormatter: SimpleDateFormat):
    RecyclerView.ViewHolder(itemViewBinding.layoutRoot) {

    private var onCardClick: ((PlusCard) -> Unit)? = null

    private var onLinkClick: ((PlusCard) -> Unit)? = null

    /**
     * Counts whole days since issue, rounded down: 15 days gives true, 14 days and 23 hours counts
     * as 14 and gives false, and a future date gives a negative count and false.
     */
    private fun isIssuedOverFourteenDays(plusCard: PlusCard): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val daySpan = (now - plusCard.cardIssueDate.time).run(TimeUnit.MILLISECONDS::toDays)
        return daySpan > 14
    }

    /**
     * Bolds the 11 characters starting at the first place the fixed date text appears.
     */
    private fun boldenDate(string: SpannableString) {
        val start = string.indexOf("31 Jan 2023")
        val end = start + 11
        string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @SuppressLint("SetTextI18n")
    fun bind(plusCard: PlusCard, shouldShowBottomDivider: Boolean, masked: Boolean, hasOcbcCard: Boolean) {
        itemViewBinding.apply {
            // The toggle writes its state back to the card, which is read two lines below, so a
            // recycled row shows each card's own mask state.
            cardNumberLayout.setOnToggleClick {
                plusCard.isCardNumberMasked = it
            }
            cardNumberLayout.setCardNumber(plusCard.cardNumber)
            cardNumberLayout.masked = plusCard.isCardNumberMasked
            labelOne.text = dateTimeFormatter.format(plusCard.cardIssueDate)
            labelTwo.text = plusCard.cardType?.getName()
            // With no card type, the image falls back to a grey card when masked and to the mock
            // card otherwise.
            ivCardImage.load(plusCard.cardType?.getImageResource(masked) ?: if (masked) { R.drawable.card_grey_small } else R.drawable.card_mock_small)
            // The replace button shows only for these four types once the card is over 14 days
            // old; in every other case the support message is picked by type or hidden.
            if ((
                    plusCard.cardType == PlusCardType.PLUS || plusCard.cardType == PlusCardType.PLUS_PERSO || plusCard.cardType == PlusCardType.NTUC_PLUS || plusCard.cardType == PlusCardType.UA_PLUS
                    ) && isIssuedOverFourteenDays(plusCard)) {
                btnReplaceCard.show()
                tvReplaceCardSupportMessage.hide()
            } else {
                btnReplaceCard.hide()
                tvReplaceCardSupportMessage.show()
                when (plusCard.cardType) {
                    PlusCardType.NEBO -> {
                        tvReplaceCardSupportMessage.text = itemView.context.getString(R.string.label_tab_card_details_number_text)
                    }
                    PlusCardType.OCBC_NTUC_PLUS_VISA_CREDIT_DEBIT, PlusCardType.OCBC_PLUS_VISA_CREDIT_DEBIT -> {
                        tvReplaceCardSupportMessage.text = itemView.context.getString(R.string.label_tab_card_details_key_text)
                    }
                    PlusCardType.TRUST_VISA, PlusCardType.TRUST_NTUC_VISA -> {
                        tvReplaceCardSupportMessage.text = itemView.context.getString(R.string.label_tab_card_details_key_text_trust)
                    }
                    else -> {
                        tvReplaceCardSupportMessage.hide()
                    }
                }
            }

            // Within the first 14 days neither the button nor the message shows, whatever the type
            // chose above.
            if (!isIssuedOverFourteenDays(plusCard)) {
                btnReplaceCard.hide()
                tvReplaceCardSupportMessage.hide()
            }

            if (shouldShowBottomDivider) {
                divider.show()
            } else {
                divider.hide()
            }

            // OCBC cards hide the support message again, so the key text set above never stays
            // visible for them.
            if (plusCard.cardType == PlusCardType.OCBC_PLUS_VISA_CREDIT_DEBIT || plusCard.cardType == PlusCardType.OCBC_NTUC_PLUS_VISA_CREDIT_DEBIT) {
                ocbcCardWarningContainer.show()
                tvReplaceCardSupportMessage.hide()

                // The link version is used only when every card in the list is OCBC, as worked out
                // by the adapter.
                val label = if (hasOcbcCard) {
                    val string = SpannableString(itemView.context.getString(R.string.label_tab_card_details_text_PCS, plusCard.cardType?.getName()))
                    boldenDate(string)
                    val toPageText = itemView.context.getString(R.string.link_go_to_page_PCS)
                    // The link range covers the first match of the page text inside the formatted
                    // message.
                    val start = string.indexOf(toPageText)
                    val end = start + toPageText.length
                    string.setSpan(CardLinkSpan(this@PlusCardViewHolder, plusCard), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    string.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(itemView.resources, R.color.majorPurple, null)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Without this movement method the TextView passes no taps to the clickable
                    // span.
                    labelThree.movementMethod = LinkMovementMethod.getInstance()
                    string
                } else {
                    val string = SpannableString(itemView.context.getString(R.string.label_tab_card_details_text_PCS_no_link, plusCard.cardType?.getName()))
                    boldenDate(string)
                    string
                }
                labelThree.text = label
            } else {
                ocbcCardWarningContainer.hide()
            }

            // Set again on every bind so the button reports the card now shown in this row.
            btnReplaceCard.setOnClickListener {
                onCardClick?.invoke(plusCard)
            }
        }
    }

    /**
     * Two holders count as equal when they hold the same binding and formatter, the same fields as
     * the constructor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusCardViewHolder) return false
        if (itemViewBinding != other.itemViewBinding) return false
        if (dateTimeFormatter != other.dateTimeFormatter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemViewBinding.hashCode()
        result = 31 * result + dateTimeFormatter.hashCode()
        return result
    }

    fun setOnCardClick(listener: ((PlusCard) -> Unit)?) {
        onCardClick = listener
    }

    fun setOnLinkClick(listener: ((PlusCard) -> Unit)?) {
        onLinkClick = listener
    }

    fun getOnLinkClick() = onLinkClick
}
