/*
 * Holds one card's number, name, status codes and issue, expiry, termination and update dates, all
 * declared non-null, with dates as mutable java.util.Date.
 */
package sg.lanteto.alias.entity.response

import java.util.Date

data class LinkPlusCard(
    val cardNumber: String,
    val nameOnCard: String,
    val cardStatus: String,
    val cardExpiryDate: Date,
    val cardBlockCode: String,
    val cardType: String,
    val cardReasonCode: String,
    val cardIssueDate: Date,
    val terminationDate: Date,
    val lastUpdateDate: Date,
    val lastUpdateBy: String,
)
