/*
 * Holds the result of a card replacement, including both the old and new card numbers.
 */
package sg.lanteto.alias.entity.replacecard

data class ReplaceLinkCardResponse(
    val reasonCode: String,
    val nameOnCard: String,
    val cardPrintType: String,
    val oldCardNumber: String,
    val newCardNumber: String
)
