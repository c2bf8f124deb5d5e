package alias.viewmodels

import android.app.Application
import alias.repository.AliasRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as v

/** postValue, under the name this file calls it by. */
private fun <T> v<T>.n(value: T) = postValue(value)

/**
 * View Model for change email
 */
internal class ChangeEmailViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {
    // region Init

    // region LiveData
    private val _emailCheckState = v<EmailCheckState>()

    /**
     * Read-only view of the check state for observers.
     */
    val emailCheckState: LiveData<EmailCheckState>
        get() = _emailCheckState
    // endregion  LiveData


    // endregion

    // region Functions

    /**
     * To check if an email is available
     */
    fun checkEmailAvailability(email: String?) {
        // Checking is posted before the request, so observers see it ahead of the result.
        _emailCheckState.n(EmailCheckState.Checking)
        launchSafely(block = {
            aliasRepository.checkEmailAvailability(email)
                .onSuccess { response ->
                    if (response.available) {
                        // A successful call can still mean the email is taken, so the available
                        // flag decides between Available and Unavailable.
                        _emailCheckState.n(EmailCheckState.Available)
                    } else {
                        _emailCheckState.n(EmailCheckState.Unavailable)
                    }
                }
                .onFailure { e ->
                    _emailCheckState.n(EmailCheckState.Error(e))
                }
        }, onError = { e ->
            _emailCheckState.n(EmailCheckState.Error(e))
        })
    }
    // endregion
}
