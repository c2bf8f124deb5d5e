/*
 * Immutable pair of nameOnCard and cardNumber with content-based equality.
 */
package sg.lanteto.alias.entity.applycard

data class ApplyLinkCardResponse(
    val nameOnCard: String,
    val cardNumber: String
)
