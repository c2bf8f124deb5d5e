package sg.lanteto.alias.entity.nudge

import com.google.gson.annotations.SerializedName as b_2

/**
 * cardNumber and dob may be null. Only matchType is non-nullable.
 */
data class AccountMergingRequest(
    @b_2("match_type")
    val matchType: String,

    @b_2("card_number")
    val cardNumber: String?,

    val dob: String?
)
