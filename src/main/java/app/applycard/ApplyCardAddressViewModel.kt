/*
 * Requests a card for a link tracking id and residential address through ProfileRepository and
 * reports progress via the state LiveData. Observers receive a UnitEvent first, then SuccessState
 * or ErrorState, and missing arguments produce ErrorState without any request.
 */
package app.applycard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import alias.repository.ProfileRepository
import sg.lanteto.alias.entity.response.ResidentialAddress
import alias.viewmodels.BaseViewModel
import alias.viewmodels.UnitEvent
import alias.viewmodels.ViewEvent

class ApplyCardAddressViewModel(
    application: Application,
    private val profileRepository: ProfileRepository
) : BaseViewModel(application) {

    val state = MutableLiveData<ViewEvent<*>>()

    fun applyCard(linkTrackingId: String?, address: ResidentialAddress?) {
        val requiredParams = listOf(linkTrackingId, address)

        // Both arguments are checked in one pass, so the casts to String and ResidentialAddress
        // below cannot fail.
        if (requiredParams.all { it != null }) {
            state.value = UnitEvent()

            launchSafely({
                with(requiredParams) {
                    profileRepository.applyCard(
                            this[0] as String,
                            this[1] as ResidentialAddress
                    ).onSuccess {
                        state.value = SuccessState(it)
                    }.onFailure {
                        state.value = ErrorState(it)
                    }
                }
            }, {
                // The second lambda gets failures raised outside the repository result, and they
                // are reported the same way as repository failures.
                state.value = ErrorState(it)
            })
        } else {
            state.value = ErrorState(IllegalArgumentException("Missing parameters"))
        }
    }

}
