/*
 * Runs address lookups for the form: each query starts a repository call through launchJob after
 * cancelling one still active, and a successful result is posted to searchResults for the fragment
 * to observe.
 */
package address.form

import alias.repository.ProfileRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.Job
import sg.lanteto.alias.entity.response.AddressSearchResult

class AliasAddressFormViewModel @Inject constructor(
    application: Application,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    /**
     * Unset until the first search, hence the isInitialized check.
     */
    private lateinit var currentJob: Job

    private val pendingSearch = MutableLiveData<Any>()
    val searchResults = MutableLiveData<AddressSearchResult>()

    fun searchAddress(query: String) {
        // drop a search that is still running before starting a new one
        if (this::currentJob.isInitialized && currentJob.isActive) {
            currentJob.cancel(null)
        }
        currentJob =
            launchJob({
                // Only success writes searchResults, so the results already shown stay after a
                // failed lookup.
                profileRepository.searchAddress(query).onSuccess { result ->
                    searchResults.value = result
                }
            }, StackTracePrinter, 300L)
    }

}
