/*
 * Loads the Link points history into a LiveData. loadTransactionHistory posts Loading first, and
 * the repository's result then decides whether Success or Failure follows. Observers of
 * historyState switch on the sealed TransactionState.
 */
package viewmodels

import alias.repository.LinkPlusRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.MutableLiveData
import sg.lanteto.alias.entity.response.LinkPlusTransactionHistoryResponse

/** The Link points history: Loading, then Success with the server's transactions or Failure. */
class TransactionHistoryViewModel(
    application: Application,
    private val repository: LinkPlusRepository,
) : BaseViewModel(application) {

    val historyState = MutableLiveData<TransactionState>()

    fun loadTransactionHistory() {
        historyState.value = TransactionState.Loading
        // The second argument fills the slot that NotificationsViewModel passes as onError, and it
        // also posts Failure, so observers get Failure whichever path reports the error.
        launchSafely({
            repository.getTransactionHistory()
                .onSuccess { historyState.value = TransactionState.Success(it) }
                .onFailure { historyState.value = TransactionState.Failure(it) }
        }, { historyState.value = TransactionState.Failure(it) })
    }
}

sealed class TransactionState {
    object Loading : TransactionState()

    class Success(val response: LinkPlusTransactionHistoryResponse) : TransactionState()

    class Failure(val error: Throwable) : TransactionState()
}
