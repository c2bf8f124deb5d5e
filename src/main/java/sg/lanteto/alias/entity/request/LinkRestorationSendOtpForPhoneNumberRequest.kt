/*
 * Holds a country code and phone number that Gson writes under snake_case keys, with the country
 * code defaulting to "65".
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class LinkRestorationSendOtpForPhoneNumberRequest(
    @SerializedName("country_code")
    var countryCode: String = "65",

    @SerializedName("phone_number")
    var phoneNumber: String
)
