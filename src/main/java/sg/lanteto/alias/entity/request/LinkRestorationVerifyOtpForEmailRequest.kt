/*
 * Pairs an email with a verification code, which Gson writes under "verification_code".
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

data class LinkRestorationVerifyOtpForEmailRequest(
    var email: String,

    @SerializedName("verification_code")
    var verificationCode: String
)
