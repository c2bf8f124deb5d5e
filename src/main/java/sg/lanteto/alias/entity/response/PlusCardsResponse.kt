/*
 * Pairs an exchange ID and phone number with a nullable list of PlusCard entries.
 */
package sg.lanteto.alias.entity.response

data class PlusCardsResponse(
    val exchangeId: String,
    val phoneNumber: String,
    val cards: List<PlusCard>?
)
