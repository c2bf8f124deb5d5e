package app.alias.network

import java.net.HttpURLConnection
import jwt.JwtDecoder
import kotlinx.coroutines.runBlocking
import sg.lanteto.alias.entity.AccessToken
import okhttp3.Interceptor
import okhttp3.Response

class AliasInterceptor(
    private val storage: SessionStorage,
    private val jwtDecoder: JwtDecoder,
) : Interceptor {

    /**
     * Adds the JSON content type and, when available, a bearer access token to the request.
     *
     * An expired access token is replaced by one from freshly fetched credentials.
     * Without an access token, credentials are fetched only while logged in.
     * A 401 response clears the session unless the request went out without a token
     * while credentials are stored.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.addHeader("Content-Type", "application/json")

        var accessToken = storage.getAccessToken()

        if (accessToken != null) {
            val jwtResult = jwtDecoder.decode(accessToken.token)
            if (jwtDecoder.isExpired(jwtResult)) {
                val credentials = runBlocking { storage.fetchCredentials() }
                // If the fetch yields nothing, accessToken becomes null and no Authorization
                // header is sent.
                accessToken = credentials?.accessToken?.let { AccessToken(it) }
            }
        } else if (storage.isLoggedIn) {
            // A logged-in caller with no cached token gets a fetched one instead of sending the
            // request without a token.
            val credentials = runBlocking { storage.fetchCredentials() }
            accessToken = credentials?.accessToken?.let { AccessToken(it) }
        }

        accessToken?.let { request.addHeader("Authorization", "Bearer ${it.token}") }

        val response = chain.proceed(request.build())

        // Handle 401 response
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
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
