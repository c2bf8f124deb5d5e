package sg.lanteto.alias.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * The annotation carries the name accessToken, which differs from the property name token.
 */
data class AccessToken(
    @b_2("accessToken") val token: String
)
