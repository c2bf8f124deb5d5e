package alias.repository

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.configuration.AppConfigurationImpl
import app.configuration.AppSettings
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

/**
 * Builds the MyInfo authorization request (AppAuth); the client id and callback domain come from
 * the feature flags' configs. The browser takes the request, and its response comes back to the
 * Profile tab with the code and state.
 */
class MyInfoRepository(
    private val context: Context,
    private val configuration: AppConfigurationImpl,
) {

    /** Null when no browser can take the request. */
    fun createIntent(): Intent? {
        val authorizeUrl = AppSettings.get("myinfo.url", AppSettings.serverUrl + "myinfo/authorize")
        val serviceConfiguration = AuthorizationServiceConfiguration(Uri.parse(authorizeUrl), Uri.parse(authorizeUrl))
        val request = AuthorizationRequest.Builder(
            serviceConfiguration,
            configuration.getMyInfoClientId().orEmpty(),
            ResponseTypeValues.CODE,
            Uri.parse("https://${configuration.getMyInfoCallbackDomain().orEmpty()}/myinfo/callback"),
        ).setScope("name dob sex nationality residentialstatus regadd merdekagen pioneergen").build()
        return try {
            AuthorizationService(context).getAuthorizationRequestIntent(request)
        } catch (e: ActivityNotFoundException) {
            null
        }
    }
}
