/*
 * Turns a list of addresses into RecyclerView rows, forwarding row taps to an optional Listener.
 * When the list is empty, it shows a single empty-state row instead. setAddresses rebuilds the
 * whole row list and redraws it. onCreateViewHolder inflates the same card layout for both kinds
 * of row, and onBindViewHolder fills that card according to the row's viewType.
 */
package app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import views.hide
import views.show
import sg.lanteto.alias.entity.response.Address

class AddressResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds either one AddressResultRow per address or exactly one EmptyStateRow, never both.
   */
  private var items: List<ResultRow> = listOf()
  private var listener: Listener? = null

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as AddressResultViewHolder
    when (items[position].viewType) {
      // address result
      0 -> {
        val result = items[position] as AddressResultRow
        holder.bind(result.address)
        holder.itemView.setOnClickListener { listener?.onAddressSelected(result.address) }
        // Only the final row hides its divider; with three addresses, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == items.size - 1) {
          holder.itemViewBinding.divider.hide()
        }
        // a recycled holder may come from the last row
        else holder.itemViewBinding.divider.show()
      }
      // empty state
      1 -> {
        holder.bindEmpty()
        holder.itemView.setOnClickListener { listener?.onNoResultSelected() }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (
      viewType != 0 &&
        viewType != 1
    ) {
      // Only view type 0 for address rows and 1 for the empty state are accepted.
      throw IllegalArgumentException("$viewType is not supported")
    }
    return AddressResultViewHolder(
      CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  fun setAddresses(addresses: List<Address>) {
    if (addresses.isEmpty()) {
      items = listOf(EmptyStateRow())
    } else {
      items = addresses.map { AddressResultRow(it) }.toList()
    }
    notifyDataSetChanged()
  }

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  interface Listener {
    fun onAddressSelected(address: Address)

    fun onNoResultSelected()
  }
}
