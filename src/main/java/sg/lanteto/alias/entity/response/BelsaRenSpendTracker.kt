/*
 * Holds target and actual spend amounts together with the texts shown alongside them.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName

data class BelsaRenSpendTracker(
    val targetSpend: Double,
    val actualSpend: Double,
    val title: String,
    val header: String,
    val description: String,
    @field:SerializedName("callout")
    val callOut: String
)
