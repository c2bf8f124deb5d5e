/*
 * Fills one transaction row with its time, description and signed unit amount, and shows or hides
 * its divider.
 */
package app.plus.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintBinding
import views.hide
import views.show
import sg.dallatix.tangram.component.typography.Typography
import sg.lanteto.alias.entity.response.BelsaRenTransaction
import java.text.SimpleDateFormat

data class TransactionViewHolder(val itemViewBinding: ConstraintBinding): RecyclerView.ViewHolder(itemViewBinding.constraintRoot) {
    @SuppressLint("SimpleDateFormat")
    private val dateFormatter = SimpleDateFormat("dd MMM yyyy, hh:mmaa")

    @SuppressLint("SetTextI18n")
    fun bindTransaction(transaction: BelsaRenTransaction, shouldShowTopDivider: Boolean) {
        itemViewBinding.apply {
            (footerView as Typography).text = dateFormatter.format(transaction.createdAt)
            (subtitleText as Typography).text = transaction.description

            // Positive amounts get a plus sign, so "5" becomes "+5", while zero and negative
            // values show as given; a non-numeric value makes parseDouble throw.
            if (java.lang.Double.parseDouble(transaction.poolUnit) > 0) {
                titleText.text = "+" + transaction.poolUnit
            } else {
                titleText.text = transaction.poolUnit
            }

            if (shouldShowTopDivider) {
                divider.show()
            } else {
                divider.hide()
            }
        }
    }
}
