package alias.repository

import android.app.Activity
import android.content.Context
import sg.lanteto.alias.entity.AccessToken
import sg.lanteto.alias.entity.response.EmailAvailabilityResponse
import sg.lanteto.alias.entity.response.MyInfoResponse
import sg.lanteto.alias.entity.response.NotificationsPreferencesData
import sg.lanteto.alias.entity.response.ProfileData
import sg.lanteto.alias.entity.response.SocialConnectionResponse

/**
 * The signed-in user's session and profile. The names the view models call are here; where
 * AliasRepositoryImpl has another name for the same work, it is declared too and the callers'
 * name delegates to it.
 */
interface AliasRepository {
    val isLoggedIn: Boolean

    fun isAliasAvailable(): Boolean = isLoggedIn

    val cachedProfile: ProfileData?

    val currentAlias: ProfileData? get() = cachedProfile

    fun getProfileData(): ProfileData? = cachedProfile

    /** The host's sign-in; null when it yields no access token. */
    suspend fun login(
        activity: Activity,
        scopes: List<String>,
        connection: String?,
        useBrowser: Boolean,
        email: String?,
        intentFilterCheck: String?,
        parameters: Map<String, Any>?
    ): AliasRepositoryImpl.LoginResult?

    suspend fun logout(context: Context, federated: Boolean)

    suspend fun checkAndGetAccessToken(forceRefresh: Boolean): AccessToken?

    suspend fun isSessionValid(): Boolean

    /** Re-reads the feature flags for the cached user (or a guest). */
    fun syncUserIdentity()

    suspend fun getProfile(): Result<ProfileData>

    /** PATCH of the profile: only the non-null fields are sent. */
    suspend fun updateProfile(
        name: String?,
        phoneNumber: String?,
        dob: String?,
        notificationPreferences: Map<String, NotificationsPreferencesData>?
    ): Result<ProfileData>

    suspend fun updatePreference(
        name: String?,
        phoneNumber: String?,
        dob: String?,
        notificationPreferences: Map<String, NotificationsPreferencesData>
    ): Result<ProfileData> = updateProfile(name, phoneNumber, dob, notificationPreferences)

    suspend fun editName(name: String): Result<ProfileData> = updateProfile(name, null, null, null)

    suspend fun updatePassword(oldPassword: String, newPassword: String): Result<ProfileData>

    suspend fun editPassword(oldPassword: String, newPassword: String): Result<ProfileData> =
        updatePassword(oldPassword, newPassword)

    suspend fun checkEmailAvailability(email: String?): Result<EmailAvailabilityResponse>

    suspend fun sendEmailOtp(email: String?): Result<Unit>

    suspend fun verifyEmailOtp(email: String?, otp: String): Result<Unit>

    suspend fun sendPhoneOtp(phoneNumber: String?): Result<Unit>

    suspend fun verifyPhoneOtp(phoneNumber: String?, otp: String): Result<Unit>

    suspend fun getSocialLoginConnections(): Result<SocialConnectionResponse>

    suspend fun deleteAppleConnection(): Result<Unit>

    suspend fun deleteGoogleConnection(): Result<Unit>

    suspend fun deleteAccount(): Result<Unit>

    suspend fun getMyInfoData(code: String, state: String, redirectUri: String): Result<MyInfoResponse>

    suspend fun getMyInfo(code: String, state: String, redirectUri: String): Result<MyInfoResponse> =
        getMyInfoData(code, state, redirectUri)
}
