package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Serialized names differ from the constants: "email" and the hyphenated "phone-number".
 */
enum class OtpType {
    @JsonKeyAnnotation("email")
    EMAIL,

    @JsonKeyAnnotation("phone-number")
    PHONE_NUMBER,
}
