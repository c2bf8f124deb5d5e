package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * cardNumber is serialized under the key "can", not its property name.
 */
data class LinkRestorationVerifyOtpForCardRequest(
    var type: OtpType?,

    @JsonKeyAnnotation("can")
    var cardNumber: String,

    @JsonKeyAnnotation("verification_code")
    var verificationCode: String?,
) {
    /**
     * Builds a request from the card number alone, leaving type and verificationCode null.
     */
    constructor(cardNumber: String) : this(
        type = null,
        cardNumber = cardNumber,
        verificationCode = null,
    )
}
