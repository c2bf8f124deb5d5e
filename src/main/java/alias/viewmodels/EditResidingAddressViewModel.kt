/*
 * Backs an address edit form in which each field is a MutableStateFlow, and formValid recombines
 * all six whenever one changes. populateFields can prefill the fields from an existing
 * ResidentialAddress. searchAddress cancels any still-active lookup, starts a new debounced one
 * and posts matches to addressResult. submitAddress posts Loading, then Success or Error, to
 * submitState.
 */
package alias.viewmodels

import alias.repository.ProfileRepository
import android.app.Application
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import sg.lanteto.alias.entity.response.AddressSearchResult
import sg.lanteto.alias.entity.response.ResidentialAddress

class EditResidingAddressViewModel(
    application: Application,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {
    /**
     * The latest search job, kept so the next searchAddress call can cancel it.
     */
    private var currentJob: Job? = null

    private val mutableAddressResult = MutableLiveData<AddressSearchResult>()
    val addressResult: MutableLiveData<AddressSearchResult> get() = mutableAddressResult

    private val mutableSubmitState = MutableLiveData<SubmitState>()
    val submitState: MutableLiveData<SubmitState> get() = mutableSubmitState

    /**
     * Every field starts empty, so formValid stays false until postal code, block and road are all
     * filled.
     */
    private val postalCodeState = MutableStateFlow("")
    val postalCode: MutableStateFlow<String> get() = postalCodeState

    private val blockNumberState = MutableStateFlow("")
    val blockNumber: MutableStateFlow<String> get() = blockNumberState

    private val roadNameState = MutableStateFlow("")
    val roadName: MutableStateFlow<String> get() = roadNameState

    private val floorNumberState = MutableStateFlow("")
    val floorNumber: MutableStateFlow<String> get() = floorNumberState

    private val unitNumberState = MutableStateFlow("")
    val unitNumber: MutableStateFlow<String> get() = unitNumberState

    /**
     * When true, floor and unit numbers are no longer required for a valid form.
     */
    private val isOverrideValidState = MutableStateFlow(false)
    val isOverrideValid: MutableStateFlow<Boolean> get() = isOverrideValidState

    // Re-evaluated whenever any field changes, reading the current field values
    val formValid: Flow<Boolean> = combine(
        postalCodeState,
        blockNumberState,
        roadNameState,
        floorNumberState,
        unitNumberState,
        isOverrideValidState,
    ) { _ ->
        val isBuildingInfoValid = postalCode.value.isNotEmpty() &&
                blockNumber.value.isNotEmpty() &&
                roadName.value.isNotEmpty()
        // Example: postal code, block and road are filled but floor and unit are empty. The form
        // is then valid only if isOverrideValid is true.
        val isUnitInfoValid = isOverrideValid.value ||
                (unitNumber.value.isNotEmpty() && floorNumber.value.isNotEmpty())

        return@combine isBuildingInfoValid && isUnitInfoValid
    }

    /** The submit button's enabled state: [formValid]. */
    val submitEnabledState: Flow<Boolean> get() = formValid

    fun searchAddress(query: String) {
        // Cancelling a still-active earlier job stops an older query from posting its result after
        // a newer one.
        currentJob?.takeIf { it.isActive }?.cancel()
        // Only a successful Result is posted, so a failed lookup leaves addressResult unchanged.
        currentJob = debounce(
            block = {
                profileRepository.searchAddress(query)
                    .onSuccess { addressResult.postValue(it) }
            },
            onError = { it.printStackTrace() },
            delayMillis = 300
        )
    }

    fun submitAddress(address: ResidentialAddress) {
        // A failed Result and a thrown error both end in SubmitState.Error, which is posted after
        // Loading.
        launchSafely(
            block = {
                submitState.postValue(SubmitState.Loading)
                profileRepository.submitAddress(address)
                    .onSuccess {
                        submitState.postValue(SubmitState.Success)
                    }
                    .onFailure { submitState.postValue(SubmitState.Error(it)) }
            },
            onError = { submitState.postValue(SubmitState.Error(it)) }
        )
    }

    fun populateFields(address: ResidentialAddress?) {
        // A null address leaves every field as it is, and isOverrideValid is never changed here.
        address?.let {
            postalCodeState.value = address.postalCode
            blockNumberState.value = address.blockNumber
            roadNameState.value = address.roadName
            // Floor and unit are nullable on the address and fall back to empty strings.
            floorNumberState.value = address.floorNumber ?: ""
            unitNumberState.value = address.unitNumber ?: ""
        }
    }
}
