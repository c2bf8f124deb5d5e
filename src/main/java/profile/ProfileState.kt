/*
 * UI states for loading the profile: in progress, loaded profile data, or the error.
 */
package profile

import sg.lanteto.alias.entity.response.ProfileData

sealed class ProfileState {
    object Loading : ProfileState()
    class Success(val profileData: ProfileData) : ProfileState()
    class Error(val error: Throwable) : ProfileState()
}
