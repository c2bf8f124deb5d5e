package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Same fields as the email verify request, plus a required baseProfile sent as "base_profile".
 */
data class RestoreMembershipFromEmailRequest(
    var email: String,

    @JsonKeyAnnotation("verification_code")
    var verificationCode: String,

    @JsonKeyAnnotation("base_profile")
    var baseProfile: BaseProfile
)
