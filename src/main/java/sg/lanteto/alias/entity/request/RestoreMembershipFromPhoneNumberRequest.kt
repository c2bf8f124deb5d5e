/*
 * Holds a phone-based membership restore request for Gson, mapping each field to a snake_case key.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Only countryCode has a default ("65"), so phoneNumber, verificationCode and baseProfile must be
 * passed to the constructor.
 */
data class RestoreMembershipFromPhoneNumberRequest(
    @SerializedName("country_code")
    public var countryCode: String = "65",
    @SerializedName("phone_number")
    public var phoneNumber: String,
    @SerializedName("verification_code")
    public var verificationCode: String,
    @SerializedName("base_profile")
    public var baseProfile: BaseProfile
)
