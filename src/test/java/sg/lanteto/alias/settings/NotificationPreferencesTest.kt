package sg.lanteto.alias.settings

import android.content.Intent
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.dallatix.tangram.component.switchview.TangramSwitch
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.NotificationsPreferenceDetailActivity
import sg.lanteto.alias.entity.response.NotificationsPreferencesData

/** J11: the preference screen of a category: a toggle is stored on the server; a failed one resets its switch. */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private val session = SignedIn()

    @After
    fun tearDown() = session.stubs.stop()

    private fun channels() = session.user.profile.getAsJsonObject("preferences").getAsJsonObject("promotions")
        .getAsJsonObject("channels")

    @Test
    fun toggleIsStoredAndTheSummaryFollows_aFailedToggleResetsItsSwitch() {
        val intent = Intent(session.component.application, NotificationsPreferenceDetailActivity::class.java)
            .putExtra("PARAM_PREFERENCE", NotificationsPreferencesData(hashMapOf("email" to true, "sms" to false, "push" to true)))
            .putExtra("PARAM_TITLE", "Promotions and offers")
            .putExtra("PARAM_SLUG", "promotions")
        val screen = Robolectric.buildActivity(NotificationsPreferenceDetailActivity::class.java, intent).setup().get()
        val panel = screen.findViewById<android.widget.LinearLayout>(R.id.panel_channels)
        val switches = (0 until panel.childCount).associateBy { (panel.getChildAt(it) as TangramSwitch).findViewById<android.widget.TextView>(R.id.text_view_switch).text.toString() }
        val description = screen.findViewById<android.widget.TextView>(R.id.preference_description)
        assertEquals(setOf("Email", "SMS", "Push notifications"), switches.keys)

        fun tap(label: String) = panel.getChildAt(switches.getValue(label)).findViewById<View>(R.id.slider).performClick()
        fun loading(label: String) = panel.getChildAt(switches.getValue(label)).findViewById<View>(R.id.switch_loading).visibility == View.VISIBLE

        tap("SMS")
        assertTrue(loading("SMS"))
        idleUntil { !loading("SMS") }
        assertTrue(channels().get("sms").asBoolean)
        assertTrue(description.text.toString(), description.text.contains("sms"))

        session.failRequests()
        tap("Email")
        dialogWith(android.R.id.message)
        assertTrue(!loading("Email"))
        assertTrue(channels().get("email").asBoolean)
    }
}
