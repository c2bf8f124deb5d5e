package sg.lanteto.alias.features.manageprofile

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.lanteto.alias.R
import stubs.HostStart
import stubs.Stubs

/** The start: the account screen opens on the Profile tab with the signed-in user's profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    private lateinit var stubs: Stubs

    @Before
    fun setUp() {
        stubs = Stubs.start()
        HostStart.signIn(stubs)
    }

    @After
    fun tearDown() = stubs.stop()

    @Test
    fun accountScreenShowsTheProfileOfTheSignedInUser() {
        val activity = HostStart.open(ManageProfileActivity::class.java).get()
        val text = HostStart.visibleText(activity.window.decorView)

        assertTrue(text.toString(), "Account" in text)
        assertTrue("every tab shows its word: $text", text.containsAll(listOf("Profile", "Link+", "Notifications", "Settings")))
        for (value in listOf("Tan Mei Ling", "meiling.tan@example.com", "91234567", "10 Anson Road #12-05 International Plaza Singapore 079903")) {
            assertTrue("$value in $text", value in text)
        }
        assertTrue("GET /sdk/user/profile" in stubs.api.requests.joinToString())
        // the seeded user has the linkplus association, so the Link+ tab shows
        val tabs = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(tabs.menu.findItem(R.id.belsaRenFragment).isVisible)
        assertEquals(R.id.profileFragment, tabs.selectedItemId)
    }

    @Test
    fun theTabExtraPicksTheTab() {
        val tab = "sg.lanteto.alias.features.manageprofile.DefaultTabNavigation"
        val settings = HostStart.open(ManageProfileActivity::class.java, mapOf("PARAM_DEFAULT_TAB" to "$tab.SETTINGS")).get()
        val tabs = settings.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.settingsFragment, tabs.selectedItemId)
    }
}
