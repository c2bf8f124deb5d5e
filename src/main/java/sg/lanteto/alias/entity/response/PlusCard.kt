/*
 * Card record with status and date fields; isCardNumberMasked is its only mutable field and
 * defaults to true.
 */
package sg.lanteto.alias.entity.response

import java.util.Date

data class PlusCard(
    val cardNumber: String,
    val nameOnCard: String?,
    val cardStatus: String,
    val cardExpiryDate: Date,
    val cardBlockCode: String,
    val cardType: PlusCardType?,
    val cardReasonCode: String,
    val cardIssueDate: Date,
    val terminationDate: Date,
    val lastUpdateDate: Date,
    val lastUpdateBy: String,
    var isCardNumberMasked: Boolean = true
)
