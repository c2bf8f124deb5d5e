/*
 * Holds the same phone fields as the send request plus a verification code; because the defaulted
 * country code comes first, callers who omit it must pass the remaining arguments by name.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class LinkRestorationVerifyOtpForPhoneNumberRequest(
    @SerializedName("country_code")
    var countryCode: String = "65",

    @SerializedName("phone_number")
    var phoneNumber: String,

    @SerializedName("verification_code")
    var verificationCode: String
)
