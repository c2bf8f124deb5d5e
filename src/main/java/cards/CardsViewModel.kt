/*
 * load posts Loading at once, then Loaded or Error from the Result that getCards returns; an
 * exception thrown in the block goes to launchSafely's handler and also ends in Error.
 */
package cards

import alias.repository.ProfileRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The signed-in user's Link+ cards, loaded again on each [load]. */
class CardsViewModel(
    application: Application,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    private val mutableState = MutableLiveData<CardsState>()
    val state: LiveData<CardsState> get() = mutableState

    fun load() {
        // Set synchronously, so observers see Loading before any result.
        mutableState.value = CardsState.Loading
        launchSafely({
            profileRepository.getCards()
                .onSuccess { mutableState.value = CardsState.Loaded(it) }
                .onFailure { mutableState.value = CardsState.Error(it) }
        }, { mutableState.value = CardsState.Error(it) })
    }
}
