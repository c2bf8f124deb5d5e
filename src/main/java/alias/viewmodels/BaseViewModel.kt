package alias.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs work in [viewModelScope] (on the main thread) and hands whatever it throws to onError.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun launchSafely(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError(e)
            }
        }

    /** The view models' other name for [launchSafely]. */
    fun launchWithErrorHandler(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit): Job =
        launchSafely(block, onError)

    /** As [launchSafely], after waiting delayMillis; cancelling the job drops the pending work. */
    fun debounce(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit, delayMillis: Long): Job =
        launchSafely({
            delay(delayMillis)
            block()
        }, onError)

    /** The address form's name for [debounce]. */
    fun launchJob(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit, delayMillis: Long): Job =
        debounce(block, onError, delayMillis)
}
