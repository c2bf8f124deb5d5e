package app.featureflags

import W0.e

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
    if (jwtDecoded.d() != null) {
      val expirationDate = jwtDecoded.d()
      if (expirationDate != null && expirationDate.time < System.currentTimeMillis()) {
        return true
      }
    }
    return false

  }
}
