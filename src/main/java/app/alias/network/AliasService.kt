package app.alias.network

/** ProfileApi under the name ServiceProvider creates it by ("Constructor for profileApi"). */
typealias AliasService = ProfileApi

/** AddressSearchApi under the name ServiceProvider creates it by. */
typealias AddressSearchService = AddressSearchApi
