package app.featureflags

import com.auth0.android.jwt.JWT as e

/** JwtUtils.
 *
 */
object JwtUtils {

  /** Returns a decoded JWT token*/
  fun parseToken(token: String): e {
    return e(token)
  }

  /** checks if token is expired or not*/
  fun isTokenExpired(jwtDecoded: e): Boolean {
    if (jwtDecoded.expiresAt != null) {
      val expirationDate = jwtDecoded.expiresAt
      if (expirationDate != null && expirationDate.time < System.currentTimeMillis()) {
        return true
      }
    }
    return false

  }
}
