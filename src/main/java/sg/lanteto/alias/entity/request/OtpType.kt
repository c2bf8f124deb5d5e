/*
 * Lists the OTP kinds, and Gson maps each constant to and from its serialized name.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

enum class OtpType {
    @SerializedName("email")
    EMAIL,

    @SerializedName("phone-number")
    PHONE_NUMBER,
}
