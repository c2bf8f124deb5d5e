package app.address

/**
 * Only row present when the address list is empty; uses view type 1.
 */
class EmptyStateRow : ResultRow {
  // view type of the empty state row
  override val viewType = 1
}
