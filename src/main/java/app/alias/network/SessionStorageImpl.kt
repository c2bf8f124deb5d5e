package app.alias.network

import androidx.lifecycle.MutableLiveData
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.result.Credentials
import observer.CachedProfileObserver
import sg.lanteto.alias.entity.AccessToken
import sg.lanteto.alias.entity.response.ProfileData

/**
 * The session: the credentials kept by the sign-in SDK's credentials manager (it renews an expired
 * access token with the refresh token), the access token as live data, and the cached profile
 * (held by CachedProfileObserver, which drops it when the token goes away).
 */
class SessionStorageImpl(private val credentialsManager: CredentialsManager) : SessionStorage {
    /** The session's access token: when it goes away (logout, a cleared session) the stored credentials go too. */
    private val accessToken = object : MutableLiveData<AccessToken?>(null) {
        override fun setValue(value: AccessToken?) {
            super.setValue(value)
            if (value == null) credentialsManager.clearCredentials()
        }
    }

    /** Whether the cached profile came from the server since the last invalidate(). */
    @Volatile
    private var profileLoaded = false

    override fun getAccessToken(): AccessToken? = accessToken.value

    override suspend fun fetchCredentials(force: Boolean): Credentials? =
        try {
            credentialsManager.awaitCredentials(null, 0, emptyMap(), force)
                .also { accessToken.postValue(AccessToken(it.accessToken)) }
        } catch (e: Exception) {
            null
        }

    override suspend fun checkSessionValid(): Boolean = fetchCredentials() != null

    override fun saveCredentials(credentials: Credentials) = credentialsManager.saveCredentials(credentials)

    override fun hasCredentials(): Boolean = credentialsManager.hasValidCredentials()

    override fun saveProfile(profile: ProfileData) {
        CachedProfileObserver.profile = profile
        profileLoaded = true
    }

    override fun clearProfile() {
        CachedProfileObserver.profile = null
        profileLoaded = false
    }

    override fun getCachedProfile(): ProfileData? = CachedProfileObserver.profile

    override val isLoggedIn: Boolean get() = hasCredentials()

    override fun isProfileLoaded(): Boolean = profileLoaded && getCachedProfile() != null

    override fun invalidate() {
        profileLoaded = false
    }

    override fun accessTokenLiveData(): MutableLiveData<AccessToken?> = accessToken

    override fun clearSession() {
        credentialsManager.clearCredentials()
        clearProfile()
        accessToken.postValue(null)
    }

    /** Brings the in-memory session in line with the stored credentials (the host may have signed out meanwhile). */
    override fun resetSession() {
        invalidate()
        if (!hasCredentials()) accessToken.postValue(null)
    }
}
