/*
 * Holds an eligibility answer with contact details, mapping the preissued and phone_number keys;
 * every field may be null.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName

data class CardEligibilityResponse(
    val eligible: Boolean?,
    @field:SerializedName("preissued")
    val preIssued: Boolean?,
    val email: String?,
    @field:SerializedName("phone_number")
    val phoneNumber: String?,
    val message: String?
)
