package app.featureflags

import com.auth0.android.jwt.JWT

/** JwtUtils.
 *
 */
object JwtUtils {

  /** Returns a decoded JWT token*/
  fun parseToken(token: String): JWT {
    return JWT(token)
  }

  /** checks if token is expired or not*/
  fun isTokenExpired(jwtDecoded: JWT): Boolean {
    if (jwtDecoded.expiresAt != null) {
      val expirationDate = jwtDecoded.expiresAt
      if (expirationDate != null && expirationDate.time < System.currentTimeMillis()) {
        return true
      }
    }
    return false

  }
}
