/*
 * Pairs an email with the user id read from the JSON key user_id.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName

data class SocialConnection(
    val email: String,
    @SerializedName("user_id")
    val userId: String
)
