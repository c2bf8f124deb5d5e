/*
 * Requires matchType (JSON match_type), while cardNumber (card_number) and dob may be null.
 */
package sg.lanteto.alias.entity.nudge

import com.google.gson.annotations.SerializedName

data class AccountMergingRequest(
    @SerializedName("match_type")
    val matchType: String,

    @SerializedName("card_number")
    val cardNumber: String?,

    val dob: String?
)
