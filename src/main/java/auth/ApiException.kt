package auth

/** The error of a sign-in service request. */
typealias ApiException = com.auth0.android.authentication.AuthenticationException
