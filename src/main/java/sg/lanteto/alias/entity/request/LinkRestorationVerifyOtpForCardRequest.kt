/*
 * Carries an OTP type, a card number and a verification code, and Gson writes the card number
 * under the key "can"; the type and the code may be null.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class LinkRestorationVerifyOtpForCardRequest(
    var type: OtpType?,

    @SerializedName("can")
    var cardNumber: String,

    @SerializedName("verification_code")
    var verificationCode: String?,
) {
    /**
     * Builds a request from the card number alone, with the type and the verification code left
     * null.
     */
    constructor(cardNumber: String) : this(
        type = null,
        cardNumber = cardNumber,
        verificationCode = null,
    )
}
