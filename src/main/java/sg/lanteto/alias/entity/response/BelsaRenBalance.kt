/*
 * Holds a balance response pairing an optional exchange id with a Pool.
 */
package sg.lanteto.alias.entity.response

data class BelsaRenBalance(
    val exchangeId: String?,
    val pool: Pool
)
