package sg.lanteto.alias.entity.response

import D3.b_2

/**
 * Either provider may be null, so check each one on its own.
 */
data class SocialConnectionResponse(
    val apple: SocialConnection?,
    @b_2("google-oauth2")
    val google: SocialConnection?
)
