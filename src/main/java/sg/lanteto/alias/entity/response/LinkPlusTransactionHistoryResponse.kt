/*
 * Combines a balance, an optional spend tracker and a list of transactions.
 */
package sg.lanteto.alias.entity.response

data class LinkPlusTransactionHistoryResponse(
    val balance: BelsaRenBalance,

    val spendTracker: BelsaRenSpendTracker?,

    val transactions: List<BelsaRenTransaction>
)
