/*
 * Logs out by passing the context to the view model's alias repository, marking that the user has
 * not changed.
 */
package sg.lanteto.alias.features.manageprofile

import android.content.Context
import profile.ProfileViewModel

internal class ProfileLogoutCoroutine(private val viewModel: ProfileViewModel,
                                      private val context: Context) {

    suspend fun logout() {
        val isUserChanged = false
        viewModel.aliasRepository.logout(context, isUserChanged)
    }
}
