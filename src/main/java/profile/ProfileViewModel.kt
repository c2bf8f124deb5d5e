/*
 * Drives the profile screen by publishing profile and MyInfo load results as LiveData states and
 * forwarding alias, session and logout actions to the repositories and SessionStorage. Each load
 * sets Loading first, then runs the repository call through launchSafely. A successful Result maps
 * to Success, and both a failed Result and an error passed to the handler map to Error. Observers
 * read only the exposed LiveData, while the mutable fields stay private.
 */
package profile

import alias.repository.AliasRepository
import alias.repository.MyInfoRepository
import alias.viewmodels.BaseViewModel
import analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.Intent
import sg.lanteto.alias.features.manageprofile.ProfileLogoutCoroutine
import app.alias.network.SessionStorage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import sg.lanteto.alias.entity.response.ProfileData

class ProfileViewModel(
    application: Application,
    internal val aliasRepository: AliasRepository,
    private val myInfoRepository: MyInfoRepository,
    private val aliasStorage: SessionStorage
): BaseViewModel(application) {

    private val profileState = MutableLiveData<ProfileState>()
    val profileStateLiveData: LiveData<ProfileState> = profileState

    private val myInfoState = MutableLiveData<MyInfoState>()
    val myInfoStateLiveData: LiveData<MyInfoState> = myInfoState

    fun loadMyInfo(code: String, state: String, redirectUri: String) {
        myInfoState.value = MyInfoState.Loading
        launchSafely(
            {
                aliasRepository.getMyInfo(code, state, redirectUri)
                    .onSuccess {
                        myInfoState.value = MyInfoState.Success(it)
                    }
                    .onFailure {
                        myInfoState.value = MyInfoState.Error(it)
                    }
            },
            {
                // Handles errors passed by launchSafely, as opposed to failures carried in the
                // Result.
                myInfoState.value = MyInfoState.Error(it)
            })
    }

    fun loadUser() {
        // With no alias available nothing is loaded, and any previous state is left as it is.
        if (!aliasRepository.isAliasAvailable()) {
            return
        }
        profileState.value = ProfileState.Loading
        launchSafely({
                aliasRepository.getProfile()
                    .onSuccess { profile ->
                        if (profile != null) {
                            profileState.value = ProfileState.Success(profile)
                        } else {
                            profileState.value = ProfileState.Error(Throwable("Fail to load user"))
                        }
                    }
                    .onFailure {
                        profileState.value = ProfileState.Error(it)
                    }
            },
            {
                profileState.value = ProfileState.Error(it)
            })
    }

    fun trackAlias(countryCode: String?, aliasNumber: String?) {
        aliasRepository.currentAlias?.let {
            // Only the tracker's companion object is touched; nothing is sent.
            AnalyticsTracker
            AnalyticsTracker
        }
    }

    fun createMyInfoIntent(): Intent? {
        return myInfoRepository.createIntent()
    }

    fun hasUnverifiedAttributes(profileData: ProfileData): Boolean {
        val attributes = profileData.myInfoVerifiedAttributes
        if (attributes != null) {
            // Example: attributes {name=true, dob=false} return true only once the session reports
            // the profile as loaded, and an all-true map returns false.
            return (attributes.values.contains(false)) && aliasStorage.isProfileLoaded()
        }
        return false
    }

    fun resetAlias() {
        aliasStorage.invalidate()
    }

    /**
     * Behaves exactly like loadUser, including its early return when no alias is available.
     */
    fun reload() {
        loadUser()
    }

    /** Takes the session's profile as not yet loaded, so the unverified-attributes banner stays closed. */
    fun resetInfo() {
        aliasStorage.invalidate()
    }

    fun logout(context: Context) {
        // The error handler is empty, so a failed logout changes no state.
        launchSafely({ ProfileLogoutCoroutine(this@ProfileViewModel, context).logout() }, {})
    }
}
