package app.featureflags

import com.auth0.android.jwt.JWT

/** JwtUtils as an injectable decoder. */
class JwtDecoder {
    fun decode(token: String): JWT = JwtUtils.parseToken(token)

    fun isExpired(decoded: JWT): Boolean = JwtUtils.isTokenExpired(decoded)
}
