package app.address

import sg.lanteto.alias.entity.response.Address

/**
 * One row per address; view type 0 selects the adapter's address branch.
 */
class AddressResultRow(val address: Address) : ResultRow {

  // view type of an address result row
  override val viewType = 0
}
