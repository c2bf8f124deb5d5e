/*
 * Sends one notification preference update keyed by preferenceSlug and reports the outcome to
 * preferenceState, tagged with the caller's index. A non-null success gives Success, while a null
 * body, a failed Result or a thrown error gives Error.
 */
package alias.viewmodels

import alias.repository.AliasRepository
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sg.lanteto.alias.entity.response.NotificationsPreferencesData

class NotificationsPreferenceDetailViewModel(
    application: Application,
    private val repository: AliasRepository,
) : BaseViewModel(application) {
    /**
     * Must be assigned before getSlug or updatePreference runs, or a lateinit access throws.
     */
    lateinit var preferenceSlug: String

    fun getSlug(): String = preferenceSlug

    private val mutableState = MutableLiveData<PreferenceState>()
    val preferenceState: LiveData<PreferenceState> get() = mutableState

    /**
     * Passes null for the repository's first three arguments and a one-entry map from the slug to
     * targetPreference. The index only labels the resulting state.
     */
    fun updatePreference(targetPreference: NotificationsPreferencesData, index: Int) {
        launchSafely(
            block = {
                val data = mapOf(preferenceSlug to targetPreference)
                repository.updatePreference(null, null, null, data)
                    .onSuccess {
                        if (it != null) {
                            mutableState.value = PreferenceState.Success(index)
                        } else {
                            mutableState.value = PreferenceState.Error(
                                index,
                                Throwable("Fail to load user")
                            )
                        }
                    }
                    .onFailure {
                        mutableState.value = PreferenceState.Error(index, it)
                    }
            },
            onError = { mutableState.value = PreferenceState.Error(index, it) }
        )
    }
}
