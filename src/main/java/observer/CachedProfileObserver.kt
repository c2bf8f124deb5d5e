package observer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import sg.lanteto.alias.entity.AccessToken
import sg.lanteto.alias.entity.response.ProfileData

/**
 * Holds the signed-in user's cached profile and drops it when the session's access token goes
 * away (logout, a session cleared by a 401). [observe] must be called on the main thread.
 */
object CachedProfileObserver : Observer<AccessToken?> {
    @Volatile
    var profile: ProfileData? = null

    private var token: LiveData<AccessToken?>? = null

    fun observe(token: LiveData<AccessToken?>) {
        this.token?.removeObserver(this)
        this.token = token
        token.observeForever(this)
    }

    override fun onChanged(value: AccessToken?) {
        if (value == null) profile = null
    }
}
