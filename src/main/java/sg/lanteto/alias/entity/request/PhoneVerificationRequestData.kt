/*
 * Holds a phone number and a verification code under snake_case Gson keys; every field is
 * read-only and the country code has no default.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class PhoneVerificationRequestData(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("verification_code")
    val verificationCode: String
)
