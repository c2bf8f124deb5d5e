package app.alias.network

import jwt.JwtDecoder
import kotlinx.coroutines.runBlocking as k
import sg.lanteto.alias.entity.AccessToken
import okhttp3.Interceptor as A_2
import okhttp3.Response as I_2

class AliasInterceptor(
    private val storage: SessionStorage,
    private val jwtDecoder: JwtDecoder,
) : A_2 {

    /**
     * Adds the JSON content type and, when available, a bearer access token to the request.
     *
     * An expired access token is replaced by one from freshly fetched credentials.
     * Without an access token, credentials are fetched only while logged in.
     * A 401 response clears the session unless the request went out without a token
     * while credentials are stored.
     */
    override fun intercept(chain: A_2.Chain): I_2 {
        val request = chain.request().newBuilder()
        request.addHeader("Content-Type", "application/json")

        var accessToken = storage.getAccessToken()

        if (accessToken != null) {
            val jwtResult = jwtDecoder.decode(accessToken.token)
            if (jwtDecoder.isExpired(jwtResult)) {
                val credentials = k { storage.fetchCredentials() }
                // If the fetch yields nothing, accessToken becomes null and no Authorization
                // header is sent.
                accessToken = credentials?.accessToken?.let { AccessToken(it) }
            }
        } else if (storage.isLoggedIn) {
            // A logged-in caller with no cached token gets a fetched one instead of sending the
            // request without a token.
            val credentials = k { storage.fetchCredentials() }
            accessToken = credentials?.accessToken?.let { AccessToken(it) }
        }

        accessToken?.let { request.addHeader("Authorization", "Bearer ${it.token}") }

        val response = chain.proceed(request.build())

        // Handle 401 response
        if (response.code == 401) {
            // A 401 on a request sent without a token keeps the session when credentials are
            // stored.
            if (!storage.hasCredentials() || accessToken != null) {
                storage.clearSession()
            }
        }
        // The response is returned unchanged, 401 or not.
        return response
    }

}
