package app.address

/** A row of the address results list; its view type picks the adapter's branch (0 address, 1 empty). */
interface ResultRow {
    val viewType: Int
}
