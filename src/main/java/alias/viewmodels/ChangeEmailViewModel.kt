/*
 * Checks whether an email address is free to use. checkEmailAvailability posts Checking, asks the
 * repository, and maps the response's available flag to Available or Unavailable on
 * emailCheckState. A failed result and an error reported to onError both post Error carrying the
 * throwable.
 */
package alias.viewmodels

import android.app.Application
import alias.repository.AliasRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View Model for change email
 */
internal class ChangeEmailViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {
    // region Init

    // region LiveData
    private val _emailCheckState = MutableLiveData<EmailCheckState>()

    /**
     * Read-only view of _emailCheckState, so observers cannot post states themselves.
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
        // Posted first so the screen shows progress while the request is pending.
        _emailCheckState.postValue(EmailCheckState.Checking)
        launchSafely(block = {
            aliasRepository.checkEmailAvailability(email)
                .onSuccess { response ->
                    if (response.available) {
                        // A successful call can still mean the address is taken; only available ==
                        // true posts Available.
                        _emailCheckState.postValue(EmailCheckState.Available)
                    } else {
                        _emailCheckState.postValue(EmailCheckState.Unavailable)
                    }
                }
                .onFailure { e ->
                    _emailCheckState.postValue(EmailCheckState.Error(e))
                }
        }, onError = { e ->
            _emailCheckState.postValue(EmailCheckState.Error(e))
        })
    }
    // endregion
}
