package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Both fields are var, so the request can be changed after it is built and before it is sent.
 */
data class LinkRestorationSendOtpForCardRequest(
    var type: OtpType,
    @JsonKeyAnnotation("can")
    var cardNumber: String
)
