/*
 * Pairs an email address with a verification code serialized under the key verification_code.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class EmailVerificationRequestData(
    val email: String,
    @SerializedName("verification_code")
    val verificationCode: String
)
