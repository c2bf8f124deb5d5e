/*
 * Drives account deletion through one LiveData of view events: a UnitEvent while the repository
 * call runs, then a success or error state. The profile email falls back to an empty string.
 */
package deleteaccount

import alias.repository.AliasRepository
import android.app.Application
import androidx.lifecycle.MutableLiveData
import alias.viewmodels.BaseViewModel
import alias.viewmodels.UnitEvent
import alias.viewmodels.ViewEvent

class AccountDeletionViewModel(
    application: Application,
    private val aliasRepository: AliasRepository,
) : BaseViewModel(application) {

    private val state = MutableLiveData<ViewEvent<*>>()

    fun getState(): MutableLiveData<ViewEvent<*>> {
        return state
    }

    fun getUserEmail(): String {
        return aliasRepository.getProfileData()?.email.orEmpty()
    }

    fun deleteAccount() {
        state.value = UnitEvent()
        launchWithErrorHandler(
            {
                aliasRepository.deleteAccount()
                    .onSuccess { state.value = DeleteAccountSuccessState() }
                    .onFailure { state.value = DeleteAccountErrorState(it) }
            },
            {
                // Catches thrown errors as well as failed Results, and reports them with the same
                // error state.
                state.value = DeleteAccountErrorState(it)
            }
        )
    }
}
