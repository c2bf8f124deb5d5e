package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * The code is a String, so leading zeros are kept.
 */
data class EmailVerificationRequestData(
    val email: String,
    @JsonKeyAnnotation("verification_code")
    val verificationCode: String
)
