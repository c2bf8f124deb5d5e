package app.featureflags

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64

import browser.NoBrowserException

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.Storage
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials

import config.AuthConfig
import config.ConfigurationProvider

import guard.BlockedBrowserException

import java.nio.charset.Charset
import java.util.HashSet

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import sg.lanteto.alias.R

/**
 * Wrapper around the Auth0 SDK's login/logout.
 *
 * @property auth0 The Auth0 instance.
 */
object Auth0Session {
  @Volatile
  lateinit var auth0: Auth0

  var storage: Storage? = null

  var apiClient: AuthenticationAPIClient? = null

  var credentialsManager: CredentialsManager? = null

  private val blockedPackages = HashSet(listOf("com.nearbuy.nearbuymobile"))

  /** Starts a login. */
  // region Authentication
  suspend fun login(
    config: AuthConfig,
    activity: Activity,
    showLoginScreen: Boolean,
    email: String?,
    loginHint: String?,
    scopes: List<String>?,
    audience: String?,
    extras: MutableMap<String, Any>,
  ): Credentials? {
    val url = Uri.parse("https://auth0.com")
    val packageManager = activity.packageManager
    val intent = Intent(Intent.ACTION_VIEW, url)

    if (intent.resolveActivity(packageManager) == null) {
      throw NoBrowserException()
    } else {
      // Opening a dummy link on the activity to check which app is linked to open links
      // If nearbuy app is the default app for opening links

      // Dummy link
      val dummyUrl = Uri.parse("http://")
      val dummyLinkIntent = Intent(Intent.ACTION_VIEW, dummyUrl)
      val defaultBrowserAppInfo = activity.packageManager
        .resolveActivity(dummyLinkIntent, PackageManager.MATCH_DEFAULT_ONLY)
        ?.activityInfo

      if (defaultBrowserAppInfo?.packageName in blockedPackages) {
        // Nearbuy app is default
        throw BlockedBrowserException()
      }
    }

    val formattedEmail = if (email.isNullOrEmpty()) {
      null
    } else {
      Base64.encodeToString(email.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
    }

    formattedEmail?.let { extras["handoff_email"] = it }
    loginHint?.let { extras["scid_auth_ref"] = it }

    // Force the login screen to appear instead of auto-login
    if (showLoginScreen) {
      extras["prompt"] = "login"
    }

    // Appends the requested scopes to the base scope
    var finalScopes = config.scope

    if (!scopes.isNullOrEmpty()) {
      finalScopes += " " + scopes.distinct().joinToString(separator = " ")
    }

    return suspendCancellableCoroutine<Credentials?> { continuation ->
      WebAuthProvider.login(auth0)
        .apply {
          withParameters(extras)
          withScheme(activity.getString(R.string.com_auth0_domain))
          withScope(finalScopes)
          audience?.let { withAudience(it) }
        }
        .start(
          activity,
          LoginCallback(continuation),
        )
    }
  }
  // endregion

  /**
   * The repository's login (the same parameters in the same order): the connection goes to the
   * sign-in service as the connection parameter, and no audience is asked for.
   */
  suspend fun authenticate(
    config: ConfigurationProvider,
    activity: Activity,
    showLoginScreen: Boolean,
    email: String?,
    loginHint: String?,
    scopes: List<String>?,
    connection: String?,
    parameters: Map<String, Any>?,
  ): Credentials? {
    val extras = parameters?.toMutableMap() ?: mutableMapOf()
    connection?.let { extras["connection"] = it }
    return login(config, activity, showLoginScreen, email, loginHint, scopes, null, extras)
  }

  // region Logout
  /** Logs out of the app. */
  suspend fun logout(context: Context) {
    return suspendCancellableCoroutine { continuation ->
      WebAuthProvider.logout(auth0)
        .apply {
          withScheme(context.getString(R.string.com_auth0_domain))
        }
        .start(context, LogoutCallback(continuation))
    }
  }
  // endregion

  // region Callbacks
  /**
   * A wrapper around the login result.
   *
   * @property continuation The coroutine continuation to resume.
   */
  // region LoginCallback
  private class LoginCallback(private val continuation: CancellableContinuation<Credentials?>) : Callback<Credentials, AuthenticationException> {
    override fun onFailure(error: AuthenticationException) {
      continuation.resume(null)
    }

    override fun onSuccess(credentials: Credentials) {
      continuation.resume(credentials)
    }
  }
  // endregion

  // region LogoutCallback
  /**
   * A wrapper around the logout result.
   *
   * @property continuation The coroutine continuation to resume.
   */
  private class LogoutCallback(private val continuation: CancellableContinuation<Unit>) : Callback<Void?, AuthenticationException> {
    override fun onSuccess(payload: Void?) {
      continuation.resume(Unit)
    }

    override fun onFailure(error: AuthenticationException) {
      continuation.resume(Unit)
    }
  }
  // endregion
  // endregion
}
