/*
 * Gson maps the JSON accessToken field onto the token property.
 */
package sg.lanteto.alias.entity

import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("accessToken") val token: String
)
