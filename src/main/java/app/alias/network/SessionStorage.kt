/*
 * Defines the session store the network layer reads from: access token, Auth0 Credentials, cached
 * ProfileData, login state and a LiveData of the token. Only fetchCredentials and
 * checkSessionValid are suspend calls.
 */
package app.alias.network

import androidx.lifecycle.MutableLiveData

import com.auth0.android.result.Credentials
import sg.lanteto.alias.entity.AccessToken
import sg.lanteto.alias.entity.response.ProfileData

interface SessionStorage {
    fun getAccessToken(): AccessToken?

    suspend fun fetchCredentials(force: Boolean = false): Credentials?

    suspend fun checkSessionValid(): Boolean

    fun saveCredentials(credentials: Credentials)

    fun hasCredentials(): Boolean

    fun saveProfile(profile: ProfileData)

    fun clearProfile()

    fun getCachedProfile(): ProfileData?

    val isLoggedIn: Boolean

    fun isProfileLoaded(): Boolean

    fun invalidate()

    fun accessTokenLiveData(): MutableLiveData<AccessToken?>

    fun clearSession()

    fun resetSession()
}
