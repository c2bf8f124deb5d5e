/*
 * Sends a password change with the old and new password. editPassword posts Loading, calls the
 * repository inside launchSafely and reports Success or Error on passwordChangeState. A failed
 * Result and an error reported to onError both become Error with the throwable.
 */
package alias.viewmodels

import android.app.Application
import alias.repository.AliasRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View Model for change password screen
 */
internal class ChangePasswordViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {
    // region Init

    // region LiveData
    private val _passwordChangeState = MutableLiveData<ChangePasswordState>()

    /**
     * Read-only view of _passwordChangeState, so only this view model can post states.
     */
    val passwordChangeState: LiveData<ChangePasswordState>
        get() = _passwordChangeState
    // endregion
    // endregion

    // region Functions
    /**
     * To make a change password request
     */
    fun editPassword(oldPassword: String, newPassword: String) {
        // Posted before the call so the screen can show progress until a result arrives.
        _passwordChangeState.postValue(ChangePasswordState.Loading)
        launchSafely(block = {
            aliasRepository.editPassword(
                oldPassword,
                newPassword
            )
                .onSuccess {
                    // Success carries no data; the screen only learns that the change went
                    // through.
                    _passwordChangeState.postValue(ChangePasswordState.Success)
                }
                .onFailure { e ->
                    _passwordChangeState.postValue(ChangePasswordState.Error(e))
                }
        }, onError = { e ->
            _passwordChangeState.postValue(ChangePasswordState.Error(e))
        })
    }
    // endregion
}
