package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * countryCode defaults to "65" when omitted; phoneNumber has no default and must be supplied.
 */
data class LinkRestorationSendOtpForPhoneNumberRequest(
    @JsonKeyAnnotation("country_code")
    var countryCode: String = "65",

    @JsonKeyAnnotation("phone_number")
    var phoneNumber: String
)
