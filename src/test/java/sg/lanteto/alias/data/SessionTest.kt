package sg.lanteto.alias.data

import android.app.Activity
import app.AliasApplication
import di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.HostSignIn
import stubs.Stubs

/** Sign-in through the stand-in, the session rules of AliasInterceptor, logout and the feature flags. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var stubs: Stubs
    private lateinit var app: AppComponent
    private lateinit var activity: Activity
    private val storage get() = app.sessionStorage

    @Before
    fun setUp() {
        stubs = Stubs.start()
        app = AliasApplication.app.applicationComponent // made on first use, after the settings
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun login(email: String = "meiling.tan@example.com") =
        HostSignIn.login(stubs, app.aliasRepository, activity, email, "Passw0rd!")!!

    @Test
    fun loginSavesCredentialsCachesProfileAndReadsFlags_otpIsSent_logoutClearsTheSession() {
        val result = login()

        assertFalse(result.needRegister)
        assertTrue(storage.hasCredentials())
        assertEquals("Tan Mei Ling", storage.getCachedProfile()?.name)
        assertTrue("GET /sdk/user/profile ${result.accessToken.token}" in stubs.api.requests)
        HostSignIn.idleUntil { app.splitFeatureFlags.isMyInfoEnhancement }
        assertTrue(app.splitFeatureFlags.isLinkRefreshedCards)

        assertTrue(HostSignIn.onMain { app.aliasRepository.sendEmailOtp("new.mail@example.com") }.isSuccess)
        assertEquals(6, stubs.state.otps["new.mail@example.com"]?.length)

        // as SettingsFragment does it: from a background scope
        runBlocking(Dispatchers.Default) { app.aliasRepository.logout(activity, false) }
        HostSignIn.idleUntil { storage.getAccessToken() == null }
        assertNull(storage.getCachedProfile())
        assertFalse(storage.hasCredentials())

        assertTrue("a user without the custom claim must register", login("weijie.lim@example.com").needRegister)
    }

    @Test
    fun expiredTokenIsRefreshedBeforeTheRequest() {
        stubs.signIn.expireNextAccessToken = true
        val result = login()

        assertEquals(listOf("authorization_code", "refresh_token"), stubs.signIn.grants)
        val sent = stubs.api.requests.single { it.startsWith("GET /sdk/user/profile") }.substringAfterLast(' ')
        assertNotEquals(result.accessToken.token, sent)
        assertEquals("Tan Mei Ling", storage.getCachedProfile()?.name)
    }

    @Test
    fun unauthorizedWithATokenClearsTheSession() {
        val token = login().accessToken.token
        stubs.signIn.revoke(token)

        assertTrue(HostSignIn.onMain { app.aliasRepository.getProfile() }.isFailure)
        HostSignIn.idleUntil { storage.getAccessToken() == null }
        assertFalse(storage.hasCredentials())
        assertNull(storage.getCachedProfile())
    }

    @Test
    fun unauthorizedWithoutATokenKeepsStoredCredentials() {
        stubs.signIn.expireNextAccessToken = true
        stubs.signIn.refuseRefresh = true
        login()

        assertTrue("GET /sdk/user/profile none" in stubs.api.requests)
        assertTrue(storage.hasCredentials())
        assertNull(storage.getCachedProfile())
    }
}
