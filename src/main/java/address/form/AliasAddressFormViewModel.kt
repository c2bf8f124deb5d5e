package address.form

import alias.repository.ProfileRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.MutableLiveData as v
import javax.inject.Inject
import kotlinx.coroutines.Job
import sg.lanteto.alias.entity.response.AddressSearchResult

class AliasAddressFormViewModel @Inject constructor(
    application: Application,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    private lateinit var currentJob: Job

    private val pendingSearch = v<Any>()
    val searchResults = v<AddressSearchResult>()

    fun searchAddress(query: String) {
        // drop a search that is still running before starting a new one
        if (this::currentJob.isInitialized && currentJob.isActive) {
            currentJob.cancel(null)
        }
        // Each new query replaces the stored job, so only the latest search can post results;
        // failures go to StackTracePrinter and leave searchResults unchanged.
        currentJob =
            launchJob({
                profileRepository.searchAddress(query).onSuccess { result ->
                    searchResults.l(result)
                }
            }, StackTracePrinter, 300L)
    }

}

/** setValue, under the name this file calls it by. */
private fun <T> v<T>.l(value: T) {
    this.value = value
}
