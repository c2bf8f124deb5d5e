package address.form

/** The name the card screens' address forms extend. */
typealias AddressFormFragment = AliasAddressFormFragment
