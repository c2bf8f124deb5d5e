/*
 * Sends a new date of birth through the profile update and reports progress as DobState. Every
 * call posts Loading, then Success or Error. An error comes either from the repository's failed
 * result or from the onError path of launchSafely.
 */
package viewmodel

import alias.repository.AliasRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View model of the date-of-birth screen: sends the date as the profile's date_of_birth, and
 * nothing else.
 */
internal class ChangeDobViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {

    private val state = MutableLiveData<DobState>()

    /**
     * Exposed as read-only LiveData, so only this class changes the state.
     */
    fun getState(): LiveData<DobState> = state

    fun updateDob(dob: String) {
        // postValue queues the value, so a quick Success can replace Loading before observers see
        // it.
        state.postValue(DobState.Loading)
        launchSafely(block = {
            aliasRepository.updateProfile(name = null, phoneNumber = null, dob = dob, notificationPreferences = null)
                .onSuccess { state.postValue(DobState.Success) }
                .onFailure { e -> state.postValue(DobState.Error(e)) }
        }, onError = { e ->
            state.postValue(DobState.Error(e))
        })
    }
}
