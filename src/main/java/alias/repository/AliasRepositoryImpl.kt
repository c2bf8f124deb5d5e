/*
 * Wraps the profile API, an auth client, session storage and a feature-flag helper behind the
 * AliasRepository contract, exposing each operation as a suspend function. Most REST calls go
 * through apiCall and are converted to Kotlin Result, while OTP requests bridge callback-based
 * ApiClient tasks into coroutines. Login authenticates, stores credentials, posts the token to the
 * storage's live data, then loads the profile and re-keys feature flags. The cached profile and
 * access-token live data in SessionStorage are the shared state that login, getProfile,
 * updateProfile, logout and syncUserIdentity read or write.
 */
package alias.repository

import android.app.Activity
import android.content.Context
import app.alias.network.ProfileApi
import app.alias.network.SessionStorage
import app.featureflags.ApiResult
import app.featureflags.Auth0Util
import app.featureflags.JwtDecoder
import app.featureflags.SplitFeatureFlags
import app.featureflags.apiCall
import app.featureflags.toResult
import auth.ApiClient
import auth.ApiException
import callback.TaskCallback
import config.ConfigurationProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import observer.CachedProfileObserver
import sg.lanteto.alias.entity.AccessToken
import sg.lanteto.alias.entity.request.EmailVerificationRequestData
import sg.lanteto.alias.entity.request.PhoneVerificationRequestData
import sg.lanteto.alias.entity.request.UpdatePasswordRequestData
import sg.lanteto.alias.entity.request.UpdateProfileRequestData
import sg.lanteto.alias.entity.response.EmailAvailabilityResponse
import sg.lanteto.alias.entity.response.MyInfoResponse
import sg.lanteto.alias.entity.response.NotificationsPreferencesData
import sg.lanteto.alias.entity.response.ProfileData
import sg.lanteto.alias.entity.response.SocialConnectionResponse
import kotlin.coroutines.resume

class AliasRepositoryImpl(
    private val services: ProfileApi,
    private val storage: SessionStorage,
    private val configuration: ConfigurationProvider,
    private val apiClient: ApiClient,
    private val auth0Util: Auth0Util,
    private val jwtDecoder: JwtDecoder,
    private val splitHelper: SplitFeatureFlags,
) : AliasRepository {

    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main) // Scope on the main dispatcher
    override val isLoggedIn: Boolean
        get() = storage.isLoggedIn

    /**
     * The observer is attached to the token live data at construction, so every repository
     * instance registers it once, before any login or logout posts a value.
     */
    init {
        CachedProfileObserver.observe(storage.accessTokenLiveData())
    }

    /**
     * The response body is passed through toResult unchanged and, unlike updateProfile, is not
     * written to the profile cache.
     */
    override suspend fun updatePassword(oldPassword: String, newPassword: String): Result<ProfileData> {
        return apiCall {
            services.updatePassword(
                UpdatePasswordRequestData(oldPassword, newPassword)
            )
        }.toResult()
    }

    /**
     * Read from storage on each access, so it reflects whatever getProfile or updateProfile last
     * saved, or null before any save.
     */
    override val cachedProfile: ProfileData?
        get() = storage.getCachedProfile()

    /**
     * Turns the callback of an email OTP task into a single resume of the suspended caller; a null
     * error becomes a generic Exception so the Result is always a failure carrying a Throwable.
     */
    private class EmailOtpCallback(
        private val continuation: CancellableContinuation<Result<Unit>>
    ) : TaskCallback<Void?, ApiException> {
        override fun onFailure(error: ApiException?) {
            continuation.resume(Result.failure(error ?: Exception("Fail to send OTP")))
        }

        override fun onSuccess(result: Void?) {
            continuation.resume(Result.success(Unit))
        }
    }

    /**
     * Suspends until the EmailOtpCallback resumes; the outcome is reported only through the
     * returned Result.
     */
    override suspend fun sendEmailOtp(email: String?): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            apiClient
                .requestEmailOtp(email, 3, "email")
                .addCallback(EmailOtpCallback(continuation))
        }
    }

    override suspend fun checkEmailAvailability(email: String?): Result<EmailAvailabilityResponse> {
        return apiCall { services.checkEmailAvailability(email) }.toResult()
    }

    override suspend fun getSocialLoginConnections(): Result<SocialConnectionResponse> {
        return apiCall { services.getSocialConnections() }.toResult()
    }


    /**
     * needRegister is true when the access token carries no string value for the configured claim.
     */
    data class LoginResult(val accessToken: AccessToken, val needRegister: Boolean)

    override suspend fun login(
        activity: Activity,
        scopes: List<String>,
        connection: String?,
        useBrowser: Boolean,
        email: String?,
        intentFilterCheck: String?,
        parameters: Map<String, Any>?
    ): LoginResult? {
        /**
         * An explicit connection wins; only null falls back to the configured default.
         */
        val connectionFinal = connection ?: configuration.defaultConnection()
        /**
         * A null from authenticate ends login before anything is stored.
         */
        val credentials = auth0Util.authenticate(configuration, activity, useBrowser, email, intentFilterCheck, scopes, connectionFinal, parameters) ?: return null
        /**
         * The credentials are saved before the token check. When credentials.accessToken is null or empty,
         * they stay stored even though login returns null.
         */
        storage.saveCredentials(credentials)
        if (!credentials.accessToken.isNullOrEmpty()) {
            val decodedJWT = jwtDecoder.decode(credentials.accessToken)
            // If the claim is missing or not a string, asString returns null, so needRegister
            // becomes true.
            val claim = decodedJWT.getClaim(configuration.claimName)
            val needRegister = claim.asString() == null
            val accessToken = AccessToken(credentials.accessToken)
            // postValue delivers the token to observers asynchronously on the main thread, so code
            // reading value right after this call may still see the old token.
            storage.accessTokenLiveData().postValue(accessToken)
            // The Result is discarded, so a failed profile fetch does not stop login; it must run
            // before syncUserIdentity so the freshly saved profile's uid is used.
            getProfile()
            syncUserIdentity()
            return LoginResult(AccessToken(credentials.accessToken), needRegister)
        }
        return null
    }

    override suspend fun deleteAccount(): Result<Unit> {
        return apiCall {
            services.deleteProfile()
        }.toResult()
    }

    /**
     * forceRefresh only matters when storage is consulted; a cached, unexpired token is returned
     * without touching storage.
     */
    override suspend fun checkAndGetAccessToken(forceRefresh: Boolean): AccessToken? {
        val accessToken = storage.accessTokenLiveData().value
        if (accessToken == null) {
            val credentials = storage.fetchCredentials(forceRefresh)
            return credentials?.accessToken?.let { AccessToken(it) }
        }
        val decodedJWT = jwtDecoder.decode(accessToken.token)
        // An expired token falls through to storage; the refreshed token is returned but not
        // posted to the live data, so later calls go through storage again while the live data
        // still holds the expired token.
        if (!jwtDecoder.isExpired(decodedJWT)) return accessToken

        val credentials = storage.fetchCredentials(forceRefresh)
        return credentials?.accessToken?.let { AccessToken(it) }
    }

    override suspend fun verifyPhoneOtp(phoneNumber: String?, otp: String): Result<Unit> {
        // A null phone number is sent as an empty string, with the country code fixed in the
        // request.
        return apiCall {
            services.updatePhoneNumber(
                PhoneVerificationRequestData(
                    countryCode = "65",
                    phoneNumber = phoneNumber.orEmpty(),
                    verificationCode = otp
                )
            )
        }.toResult()
    }

    /**
     * Same single-resume bridge as EmailOtpCallback, used for SMS OTP tasks.
     */
    private class SmsOtpCallback(
        private val continuation: CancellableContinuation<Result<Unit>>
    ) : TaskCallback<Void?, ApiException> {
        override fun onFailure(error: ApiException?) {
            continuation.resume(Result.failure(error ?: Exception("Fail to send OTP")))
        }

        override fun onSuccess(result: Void?) {
            continuation.resume(Result.success(Unit))
        }
    }

    override suspend fun sendPhoneOtp(phoneNumber: String?): Result<Unit> {
        // The country prefix is prepended to the raw string, so a null phoneNumber is sent as the
        // prefix followed by the text null.
        return suspendCancellableCoroutine { continuation ->
            apiClient
                .requestSmsOtp(
                    "+65$phoneNumber",
                    2,
                    "ned-sms"
                )
                .addCallback(SmsOtpCallback(continuation))
        }
    }


    override suspend fun deleteAppleConnection(): Result<Unit> {
        return apiCall { services.deleteAppleConnection() }.toResult()
    }

    override suspend fun deleteGoogleConnection(): Result<Unit> {
        return apiCall { services.deleteGoogleConnection() }.toResult()
    }


    /**
     * Profile cache and token are cleared even when federated is false; only the federated case
     * also ends the session through auth0Util.
     */
    override suspend fun logout(context: Context, federated: Boolean) {
        storage.clearProfile()
        storage.accessTokenLiveData().postValue(null)
        if (federated) {
            auth0Util.logout(context)
        }
    }

    override suspend fun updateProfile(
        name: String?,
        phoneNumber: String?,
        dob: String?,
        notificationPreferences: Map<String, NotificationsPreferencesData>?
    ): Result<ProfileData> {
        val result = apiCall {
            services.updateProfile(
                UpdateProfileRequestData(
                    name, phoneNumber?.let { "65" }, phoneNumber, dob, notificationPreferences
                )
            )
        }
        // Only a successful response updates the cache; a failure leaves the previously cached
        // profile in place.
        if (result is ApiResult.Success) {
            storage.saveProfile(result.data)
        }
        return result.toResult()
    }

    override suspend fun getProfile(): Result<ProfileData> {
        val result = apiCall {
            services.getProfile()
        }

        // Unlike updateProfile, the fetched profile is normalised before it is cached, so
        // cachedProfile holds null rather than a placeholder number.
        return when (result) {
            is ApiResult.Success -> {
                val profile = result.data

                // An empty or all-zero phone number counts as no phone number
                val phoneNumber = profile.phoneNumber
                if (phoneNumber?.isEmpty() == true ||
                    phoneNumber == "00000000"
                ) {
                    profile.phoneNumber = null
                }
                storage.saveProfile(profile)
                Result.success(profile)
            }

            is ApiResult.Failure -> Result.failure(result.error)
        }
    }

    /**
     * Delegates to storage with no network call.
     */
    override suspend fun isSessionValid(): Boolean = storage.checkSessionValid()

    override suspend fun getMyInfoData(
        code: String,
        state: String,
        redirectUri: String
    ): Result<MyInfoResponse> {
        // The platform value is fixed, so only code, state and redirectUri vary between calls.
        return apiCall { services.verifyMyInfo(code, state, redirectUri, "android") }.toResult()
    }

    /**
     * Uses whatever profile is cached at call time; with no cached profile the flag helper is
     * reinitialized with a null uid.
     */
    override fun syncUserIdentity() {
        val profile = cachedProfile
        splitHelper.reinitialize(profile?.uid)
    }

    override suspend fun verifyEmailOtp(email: String?, otp: String): Result<Unit> {
        // A null email is sent as an empty string, mirroring verifyPhoneOtp.
        return apiCall {
            services.updateEmail(
                EmailVerificationRequestData(
                    email = email.orEmpty(),
                    verificationCode = otp
                )
            )
        }.toResult()
    }
}
