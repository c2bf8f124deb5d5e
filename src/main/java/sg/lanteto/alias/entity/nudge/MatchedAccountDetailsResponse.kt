package sg.lanteto.alias.entity.nudge

import com.google.gson.annotations.SerializedName

/**
 * belsaren is a Double, so fractional values are kept. The annotation name differs from
 * hasValidDob.
 */
data class MatchedAccountDetailsResponse(
    val name: String,
    val belsaren: Double,
    @SerializedName("has_date_of_birth")
    val hasValidDob: Boolean
)
