// Stands in for the host app's and the device's part of sign-in under Robolectric: the device has a
// browser; the browser opens the authorize page, the user signs in with email and password, and the
// browser delivers the redirect back to the app (WebAuthProvider.resume, as Auth0's RedirectActivity does).
package stubs

import alias.repository.AliasRepository
import alias.repository.AliasRepositoryImpl
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.WebAuthProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

object HostSignIn {
    /** Gives the device a browser that opens http(s) links. */
    fun installBrowser(activity: Activity) {
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        val packageManager = shadowOf(activity.packageManager)
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The host's call of login, with the browser's and the user's part done against the sign-in stand-in. */
    fun login(stubs: Stubs, repository: AliasRepository, activity: Activity, email: String, password: String): AliasRepositoryImpl.LoginResult? {
        installBrowser(activity)
        val login = startOnMain { repository.login(activity, emptyList(), null, false, null, null, null) }
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null || login.isCompleted }
        val started = shadowOf(activity).nextStartedActivity
        if (started?.component?.className == AuthenticationActivity::class.java.name) {
            @Suppress("DEPRECATION")
            val authorize = started.getParcelableExtra<Uri>(AuthenticationActivity.EXTRA_AUTHORIZE_URI).toString()
            WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, Uri.parse(browse(stubs, authorize, email, password))))
        }
        return await(login).also { awaitFlags(repository) }
    }

    /**
     * Waits until the feature flags that login's syncUserIdentity asks the Split SDK for are read. In
     * its local mode the SDK is ready within milliseconds, and now and then its events manager drops a
     * ready event registered while it fires, or runs the cached-values handler after the ready handler
     * destroyed the client; the flags then stay unread, so the identity is synced again.
     */
    private fun awaitFlags(repository: AliasRepository) {
        val flags = app.AliasApplication.app.applicationComponent.splitFeatureFlags
        repeat(5) {
            if (runCatching { idleUntil(2_000) { flags.isMyInfoEnhancement } }.isSuccess) return
            repository.syncUserIdentity()
        }
    }

    /** What the browser does: opens the authorize URL, posts the login form, and returns where it is sent back to the app. */
    private fun browse(stubs: Stubs, authorizeUrl: String, email: String, password: String): String {
        val browser = OkHttpClient.Builder().followRedirects(false)
            .sslSocketFactory(stubs.signIn.clientCertificates.sslSocketFactory(), stubs.signIn.clientCertificates.trustManager)
            .build()
        val loginPage = browser.newCall(Request.Builder().url(authorizeUrl).build()).execute().use {
            it.request.url.resolve(it.header("Location")!!)!!
        }
        val form = FormBody.Builder().add("username", email).add("password", password).build()
        return browser.newCall(Request.Builder().url(loginPage).post(form).build()).execute().use {
            check(it.code == 302) { "sign-in refused: ${it.code}" }
            it.header("Location")!!
        }
    }

    /** Runs [block] on the main thread (as the app's screens do) and returns its result, running the main looper meanwhile. */
    fun <T> onMain(block: suspend () -> T): T = await(startOnMain(block))

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> startOnMain(block: suspend () -> T): Deferred<T> =
        GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { block() }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun <T> await(deferred: Deferred<T>): T {
        idleUntil { deferred.isCompleted }
        return deferred.getCompleted()
    }

    /** Runs the main looper until [done] (background work, such as HTTP calls, posts back to it). */
    fun idleUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }
}
