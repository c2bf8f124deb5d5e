package viewmodels

import alias.repository.AliasRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import preferences.PreferenceMapper

/** The notifications tab: the categories come from the signed-in user's profile. */
class NotificationsViewModel(
    application: Application,
    private val repository: AliasRepository,
) : BaseViewModel(application) {

    private val mutableState = MutableLiveData<NotificationsState>()
    val state: LiveData<NotificationsState> get() = mutableState

    /** Fetches the profile and keeps the preferences whose slug is a known category. */
    fun loadUser() {
        mutableState.value = NotificationsState.Idle
        launchSafely(
            block = {
                repository.getProfile()
                    .onSuccess { profile ->
                        val known = PreferenceMapper.slugs()
                        mutableState.value = NotificationsState.Loaded(profile.preferences?.filterKeys { it in known })
                    }
                    .onFailure { mutableState.value = NotificationsState.Error(it) }
            },
            onError = { mutableState.value = NotificationsState.Error(it) }
        )
    }

    /**
     * The tab was opened from the host's call-to-action [location]. The app has no analytics
     * service in this tree, so nothing is sent.
     */
    fun trackEvent(location: String?) {
    }
}
