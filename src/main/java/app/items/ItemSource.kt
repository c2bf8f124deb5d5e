package app.items

/** A source of items; ItemSourceImpl holds them. */
interface ItemSource
