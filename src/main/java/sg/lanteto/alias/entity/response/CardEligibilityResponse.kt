package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Every field is nullable, so a missing eligible flag stays null rather than false.
 */
data class CardEligibilityResponse(
    val eligible: Boolean?,
    @field:JsonKeyAnnotation("preissued")
    val preIssued: Boolean?,
    val email: String?,
    @field:JsonKeyAnnotation("phone_number")
    val phoneNumber: String?,
    val message: String?
)
