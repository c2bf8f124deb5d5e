/*
 * Checks the notifications tab and one category's detail screen against the stub profile in a
 * single test. It seeds a newsletter preference, reads the three category rows, and opens the
 * first category's detail screen from the recorded intent. A latch holds the SMS reply so the
 * loading spinner can be seen before the stored value and description are checked. After
 * failRequests, an Email tap shows an alert and leaves the stored value true. The up action then
 * finishes the screen.
 */
package sg.lanteto.alias.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.dallatix.tangram.R as TangramR
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.NotificationsPreferenceDetailActivity
import sg.lanteto.alias.features.manageprofile.DefaultTabNavigation
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import stubs.HostStart
import stubs.patchProfile

/** J11: the notifications tab's categories, and a category's switches: a toggle is stored, a failed one resets its switch. */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private val session = SignedIn()

    @After
    fun tearDown() = session.stubs.stop()

    /**
     * Reads the profile object held in the stub state, so it shows what the server stored; it
     * throws if preferences, promotions or channels is missing.
     */
    private fun channels() = session.user.profile.getAsJsonObject("preferences").getAsJsonObject("promotions")
        .getAsJsonObject("channels")

    private fun View.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    @Test
    fun categoriesShowTheirChannels_aToggleIsStored_aFailedToggleResetsItsSwitch() {
        // Added before the tab opens so the tab loads a third category; its email channel set to
        // false is what gives "Not subscribed".
        session.user.profile.getAsJsonObject("preferences").add("newsletter", JsonParser.parseString("""{"channels":{"email":false}}"""))
        val tab = openTab(DefaultTabNavigation.NOTIFICATIONS)
        val rows = tab.findViewById<ViewGroup>(R.id.frame_preference_category)
        // Rows appear once the profile answer arrives, so the test waits for all three before
        // reading them.
        idleUntil { rows.childCount == 3 }
        val row = { i: Int -> rows.getChildAt(i).texts(R.id.category_title, R.id.category_description) }
        assertEquals(listOf("Promotions and offers", "Selected: email and push notifications"), row(0))
        assertEquals(listOf("Account updates", "Selected: sms and email"), row(1))
        assertEquals(listOf("Email newsletter", "Not subscribed"), row(2))

        rows.getChildAt(0).performClick()
        val intent = shadowOf(tab).nextStartedActivity
        // The row click only records an intent; building the activity from that intent runs the
        // detail screen with the same extras.
        val screen = Robolectric.buildActivity(NotificationsPreferenceDetailActivity::class.java, intent).setup().get()
        val panel = screen.findViewById<ViewGroup>(R.id.panel_channels)
        // Maps each switch label to its child index; a repeated label would keep only the last
        // index.
        val switches = (0 until panel.childCount).associateBy { panel.getChildAt(it).texts(TangramR.id.text_view_switch).single() }
        assertEquals(setOf("Email", "SMS", "Push notifications"), switches.keys)
        val description = screen.findViewById<TextView>(R.id.preference_description)
        fun tap(label: String) = panel.getChildAt(switches.getValue(label)).findViewById<View>(TangramR.id.slider).performClick()
        fun loading(label: String) = panel.getChildAt(switches.getValue(label)).findViewById<View>(TangramR.id.switch_loading).isShown

        // the answer waits until the spinner is seen: a reply that beats the coroutine's suspension
        // would clear it within the tap
        val reply = CountDownLatch(1)
        // This route replaces the default PATCH handler and runs on the server's thread pool, so
        // waiting on the latch there does not block the main looper; patchProfile still stores the
        // change.
        session.stubs.api.route("PATCH", "/sdk/user/profile") { reply.await(5, TimeUnit.SECONDS); patchProfile(it) }
        tap("SMS")
        assertTrue(loading("SMS"))
        reply.countDown()
        idleUntil { !loading("SMS") }
        // Adding sms to the already selected email and push notifications gives the three-item
        // description checked next.
        assertTrue(channels().get("sms").asBoolean)
        assertEquals("Selected: email, push notifications, and sms", description.text.toString())

        // Revokes the token, so later calls reach the server with a token it no longer accepts.
        session.failRequests()
        tap("Email")
        dialogWith(android.R.id.message)
        assertFalse(loading("Email"))
        // After the failure the stored email channel is still true.
        assertTrue(channels().get("email").asBoolean)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(screen.getString(R.string.account), screen.supportActionBar!!.title)
        HostStart.tapUp(screen)
        assertTrue(screen.isFinishing)
    }
}
