/*
 * Names an OTP type and a card number, and the card number is serialized under the key can.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class LinkRestorationSendOtpForCardRequest(
    var type: OtpType,
    @SerializedName("can")
    var cardNumber: String
)
