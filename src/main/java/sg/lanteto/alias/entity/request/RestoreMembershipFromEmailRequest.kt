package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Holds an email, a verification code and a base profile; none of them is nullable, so all three
 * must be given.
 */
data class RestoreMembershipFromEmailRequest(
    var email: String,

    @SerializedName("verification_code")
    var verificationCode: String,

    @SerializedName("base_profile")
    var baseProfile: BaseProfile
)
