package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * countryCode falls back to "65" when omitted; phone number, verification code and base profile
 * must always be passed.
 */
data class RestoreMembershipFromPhoneNumberRequest(
    @JsonKeyAnnotation("country_code")
    public var countryCode: String = "65",
    @JsonKeyAnnotation("phone_number")
    public var phoneNumber: String,
    @JsonKeyAnnotation("verification_code")
    public var verificationCode: String,
    @JsonKeyAnnotation("base_profile")
    public var baseProfile: BaseProfile
)
