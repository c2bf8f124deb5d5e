/*
 * Fills the shared card layout in one of two ways: with an address, using block number plus road
 * name as the title and the full address as the subtitle, or with a fixed empty-state icon and
 * texts.
 */
package app.address

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.Address

data class AddressResultViewHolder(val itemViewBinding: CardItemBinding) :
  RecyclerView.ViewHolder(itemViewBinding.rootLayout) {

  @SuppressLint("SetTextI18n")
  fun bind(address: Address) {
    itemViewBinding.iconImage.setImageResource(R.drawable.ic_location_pin)
    // The title is joined with a plain space rather than a string resource, which the lint
    // suppression above covers.
    itemViewBinding.titleText.text = address.blockNumber + " " + address.roadName
    itemViewBinding.subtitleText.text = address.fullAddress
  }

  fun bindEmpty() {
    itemViewBinding.iconImage.setImageResource(R.drawable.ic_empty)
    itemViewBinding.titleText.setText(R.string.no_results)
    itemViewBinding.subtitleText.setText(R.string.no_address_found)
  }
}
