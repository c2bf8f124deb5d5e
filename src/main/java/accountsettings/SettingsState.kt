package accountsettings

import sg.lanteto.alias.entity.response.SocialConnectionResponse

sealed class SettingsState {
    object Loading : SettingsState()

    /** The user's Apple and Google sign-in connections (null when not connected). */
    class Loaded(val response: SocialConnectionResponse) : SettingsState()

    class Failed(val exception: Throwable) : SettingsState()
}
