package sg.lanteto.alias.entity.request

import serialization.JsonKeyAnnotation

/**
 * Both fields are var, so the request can be changed after it is built and before it is sent.
 */
data class LinkRestorationSendOtpForCardRequest(
    var type: OtpType,
    @JsonKeyAnnotation("can")
    var cardNumber: String
)
