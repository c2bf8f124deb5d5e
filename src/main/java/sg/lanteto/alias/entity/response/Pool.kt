/*
 * Describes one named pool, with its balance, dollar value and expiring balance stored as strings,
 * and the date those expire.
 */
package sg.lanteto.alias.entity.response

import java.util.Date

data class Pool(
    val balance: String,
    val dollarValue: String,
    val expiringBalance: String,
    val expiryDate: Date,
    val poolId: String,
    val poolName: String
)
