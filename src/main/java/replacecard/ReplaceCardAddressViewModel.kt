package replacecard

import alias.repository.ProfileRepository
import alias.viewmodels.BaseViewModel
import alias.viewmodels.UnitEvent
import alias.viewmodels.ViewEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.applycard.ErrorState
import app.applycard.SuccessState
import sg.lanteto.alias.entity.applycard.ApplyLinkCardResponse
import sg.lanteto.alias.entity.replacecard.ApplyReplaceLinkCardRequest
import sg.lanteto.alias.entity.response.ResidentialAddress

/**
 * Replaces the user's Link+ card with a new one sent to the address; as ApplyCardAddressViewModel,
 * it posts UnitEvent, then SuccessState (the name on the new card and its number) or ErrorState.
 */
class ReplaceCardAddressViewModel(
    application: Application,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    val state = MutableLiveData<ViewEvent<*>>()

    fun replaceCard(newEmail: String?, nameOnCard: String?, address: ResidentialAddress?) {
        if (nameOnCard == null || address == null) {
            state.value = ErrorState(IllegalArgumentException("Missing parameters"))
            return
        }
        state.value = UnitEvent()
        launchSafely({
            profileRepository.replaceCard(newEmail, ApplyReplaceLinkCardRequest(nameOnCard, address))
                .onSuccess { state.value = SuccessState(ApplyLinkCardResponse(it.nameOnCard, it.newCardNumber)) }
                .onFailure { state.value = ErrorState(it) }
        }, { state.value = ErrorState(it) })
    }
}
