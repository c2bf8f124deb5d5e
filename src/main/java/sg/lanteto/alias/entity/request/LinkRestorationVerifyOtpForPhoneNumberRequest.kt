package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * countryCode defaults to "65"; phoneNumber and verificationCode have no default.
 */
data class LinkRestorationVerifyOtpForPhoneNumberRequest(
    @JsonKeyAnnotation("country_code")
    var countryCode: String = "65",

    @JsonKeyAnnotation("phone_number")
    var phoneNumber: String,

    @JsonKeyAnnotation("verification_code")
    var verificationCode: String
)
