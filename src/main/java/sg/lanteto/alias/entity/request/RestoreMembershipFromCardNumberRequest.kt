/*
 * Carries the card-number OTP fields plus a base profile, which Gson writes under "base_profile";
 * the card number goes out as "can".
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class RestoreMembershipFromCardNumberRequest(
    var type: OtpType?,

    @SerializedName("can")
    var cardNumber: String,

    @SerializedName("verification_code")
    var verificationCode: String?,

    @SerializedName("base_profile")
    var baseProfile: BaseProfile
) {
    /**
     * Builds the request from the card number and profile only, so the type and the verification
     * code start as null; since they are var fields, they can be set later.
     */
    constructor(
        cardNumber: String,
        baseProfile: BaseProfile
    ) : this(
        type = null,
        cardNumber = cardNumber,
        verificationCode = null,
        baseProfile = baseProfile
    )
}
