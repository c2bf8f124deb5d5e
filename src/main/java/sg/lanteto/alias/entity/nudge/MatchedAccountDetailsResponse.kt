package sg.lanteto.alias.entity.nudge

import com.google.gson.annotations.SerializedName as b_2

/**
 * belsaren is a Double, so fractional values are kept. The annotation name differs from
 * hasValidDob.
 */
data class MatchedAccountDetailsResponse(
    val name: String,
    val belsaren: Double,
    @b_2("has_date_of_birth")
    val hasValidDob: Boolean
)
