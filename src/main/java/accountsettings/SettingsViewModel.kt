package accountsettings

import alias.repository.AliasRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sg.lanteto.alias.entity.response.SocialConnectionResponse

/** The settings tab: the user's social sign-in connections, and disconnecting them. */
class SettingsViewModel(
    application: Application,
    val repository: AliasRepository,
) : BaseViewModel(application) {

    private val mutableState = MutableLiveData<SettingsState>()
    val uiState: LiveData<SettingsState> get() = mutableState

    /** Reads the connections again. */
    fun refresh() = load { repository.getSocialLoginConnections() }

    fun disconnectApple() = load {
        repository.deleteAppleConnection().getOrThrow()
        repository.getSocialLoginConnections()
    }

    fun disconnectGoogle() = load {
        repository.deleteGoogleConnection().getOrThrow()
        repository.getSocialLoginConnections()
    }

    /**
     * Refreshes the cached profile, whose email the account deletion screen shows. [location] is
     * the host's call-to-action, for analytics that this tree does not have.
     */
    fun loadProfile(location: String?) {
        launchSafely({ repository.getProfile() }, {})
    }

    /** Loading, then the connections that [call] returns; Failed with what it failed with. */
    private fun load(call: suspend () -> Result<SocialConnectionResponse>) {
        mutableState.value = SettingsState.Loading
        launchSafely(
            block = { mutableState.value = SettingsState.Loaded(call().getOrThrow()) },
            onError = { mutableState.value = SettingsState.Failed(it) }
        )
    }
}
