package sg.lanteto.alias.entity.request

import json.JsonKeyAnnotation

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
