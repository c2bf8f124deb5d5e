/*
 * Either connection stays null when Gson finds no apple or google-oauth2 key.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName

data class SocialConnectionResponse(
    val apple: SocialConnection?,
    @SerializedName("google-oauth2")
    val google: SocialConnection?
)
