package app.featureflags

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64

import browser.NoBrowserException

import com.auth0.android.provider.t

import config.AuthConfig

import guard.BlockedBrowserException

import java.nio.charset.Charset
import java.util.HashSet

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper around the Auth0 SDK's login/logout.
 *
 * @property auth0 The Auth0 instance.
 */
object Auth0Session {
  @Volatile
  lateinit var auth0: R0.a_2

  var storage: U0.h_2? = null

  var apiClient: S0.a_2? = null

  var credentialsManager: U0.a_2? = null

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
  ): a1.a_2? {
    val url = Uri.parse("https://auth0.com")
    val packageManager = activity.packageManager
    val intent = Intent(Intent.ACTION_VIEW, url)

    if (intent.resolveActivity(packageManager) == null) {
      throw NoBrowserException()
    } else {
      // Opening a dummy link on the activity to check which app is linked to open links
      // If nearbuy app is the default app for opening links

      // Dummy link
      val url1 = Uri.parse("http://")
      val dummyLinkIntent = Intent(Intent.ACTION_VIEW, url1)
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

    return suspendCancellableCoroutine<a1.a_2?> { continuation ->
      t.c(auth0)
        .apply {
          c(extras)
          d(activity.getString(R.string.com_auth0_domain))
          e(finalScopes)
          b(audience)
        }
        .a(
          activity,
          LoginCallback(continuation),
        )
    }
  }
  // endregion

  // region Logout
  /** Logs out of the app. */
  suspend fun logout(context: Context) {
    return suspendCancellableCoroutine { continuation ->
      t.d(auth0)
        .apply {
          b(context.getString(R.string.com_auth0_domain))
        }
        .a(context, LogoutCallback(continuation))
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
  private class LoginCallback(private val continuation: CancellableContinuation<a1.a_2?>) : X0.a_2 {
    override fun a(error: S0.b_2?) {
      continuation.resume(null)
    }

    override fun b(credentials: a1.a_2) {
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
  private class LogoutCallback(private val continuation: CancellableContinuation<Unit>) : X0.b_2<Void?, R0.b_2> {
    override fun b(payload: Void?) {
      continuation.resume(Unit)
    }

    override fun a(error: R0.b_2) {
      continuation.resume(Unit)
    }
  }
  // endregion
  // endregion
}
