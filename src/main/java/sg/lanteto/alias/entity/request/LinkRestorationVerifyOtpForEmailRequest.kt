package sg.lanteto.alias.entity.request

import json.JsonKeyAnnotation

/**
 * Both fields are required; neither is nullable or defaulted.
 */
data class LinkRestorationVerifyOtpForEmailRequest(
    var email: String,

    @JsonKeyAnnotation("verification_code")
    var verificationCode: String
)
