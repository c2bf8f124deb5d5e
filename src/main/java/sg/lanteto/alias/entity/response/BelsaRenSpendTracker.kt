package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

data class BelsaRenSpendTracker(
    val targetSpend: Double,
    val actualSpend: Double,
    val title: String,
    val header: String,
    val description: String,
    @field:JsonKeyAnnotation("callout")
    val callOut: String
)
