/*
 * Wraps the Address entries found under the JSON results key.
 */
package sg.lanteto.alias.entity.response

data class AddressSearchResult(
    val results : List<Address>
)
