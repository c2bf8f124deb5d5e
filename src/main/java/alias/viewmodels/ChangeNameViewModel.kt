/*
 * Sends a name change. editName posts Loading, calls the repository inside launchSafely and posts
 * Success or Error on nameChangeState. A failed Result and an error reported to onError post the
 * same Error state, so the screen cannot tell them apart.
 */
package alias.viewmodels

import android.app.Application
import alias.repository.AliasRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View Model for edit name screen
 */
internal class ChangeNameViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {
    // region Init

    // region LiveData
    private val _nameChangeState = MutableLiveData<ChangeNameState>()

    /**
     * Read-only view of _nameChangeState; only this class posts to it.
     */
    val nameChangeState: LiveData<ChangeNameState>
        get() = _nameChangeState
    // endregion
    // endregion

    // region Functions
    /**
     * To make a change name request
     */
    fun editName(name: String) {
        // Loading is posted on every call, even while an earlier request is still running.
        _nameChangeState.postValue(ChangeNameState.Loading)
        launchSafely(block = {
            aliasRepository.editName(name)
                .onSuccess {
                    _nameChangeState.postValue(ChangeNameState.Success)
                }
                .onFailure { e ->
                    _nameChangeState.postValue(ChangeNameState.Error(e))
                }
        }, onError = { e ->
            _nameChangeState.postValue(ChangeNameState.Error(e))
        })
    }
    // endregion
}
