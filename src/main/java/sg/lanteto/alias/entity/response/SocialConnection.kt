package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-nullable, unlike the provider slots that hold this type.
 */
data class SocialConnection(
    val email: String,
    @b_2("user_id")
    val userId: String
)
