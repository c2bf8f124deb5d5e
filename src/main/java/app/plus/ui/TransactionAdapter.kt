/*
 * Shows a list of transactions in a RecyclerView, one TransactionViewHolder per row;
 * setTransactions swaps the whole list and redraws every row.
 */
package app.plus.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintBinding
import sg.lanteto.alias.entity.response.BelsaRenTransaction
import sg.lanteto.alias.R

class TransactionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var transactions = emptyList<BelsaRenTransaction>()

    override fun getItemCount(): Int {
        return transactions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row layout is inflated first and then wrapped by binding to its root view.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction, parent, false)
        val itemViewBinding = ConstraintBinding.bind(rootView)
        return TransactionViewHolder(itemViewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transactionViewHolder = holder as TransactionViewHolder
        // Each row but the last gets a divider, so a single transaction shows none.
        transactionViewHolder.bindTransaction(transactions[position], position != transactions.size - 1)
    }

    fun setTransactions(transactions: List<BelsaRenTransaction>) {
        this.transactions = transactions
        notifyDataSetChanged()
    }
}
