package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Unlike the link-restoration requests, countryCode has no default here, and all fields are
 * read-only.
 */
data class PhoneVerificationRequestData(
    @JsonKeyAnnotation("country_code")
    val countryCode: String,
    @JsonKeyAnnotation("phone_number")
    val phoneNumber: String,
    @JsonKeyAnnotation("verification_code")
    val verificationCode: String
)
