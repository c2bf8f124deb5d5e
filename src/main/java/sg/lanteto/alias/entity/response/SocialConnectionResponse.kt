package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Either provider may be null, so check each one on its own.
 */
data class SocialConnectionResponse(
    val apple: SocialConnection?,
    @b_2("google-oauth2")
    val google: SocialConnection?
)
