package sg.lanteto.alias.settings

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.dallatix.tangram.R as TangramR
import sg.lanteto.alias.R
import sg.lanteto.alias.features.manageprofile.DefaultTabNavigation

/** J12: the settings tab shows the social connections; one is disconnected after the confirm modal. */
@RunWith(RobolectricTestRunner::class)
class SocialConnectionsTest {
    private val session = SignedIn()

    @After
    fun tearDown() = session.stubs.stop()

    private fun connected() = session.stubs.state.connections.getValue(session.user.id).keySet()

    @Test
    fun bothConnected_appleDisconnectedAfterTheModal_aFailureShowsRetry() {
        val tab = openTab(DefaultTabNavigation.SETTINGS)
        val apple = tab.findViewById<TextView>(R.id.label_main)
        val google = tab.findViewById<TextView>(R.id.label_sub)
        idleUntil { apple.text == "Connected" && google.text == "Connected" }
        assertTrue(tab.findViewById<View>(R.id.icon_one).isShown && tab.findViewById<View>(R.id.icon_two).isShown)

        tab.findViewById<View>(R.id.layout_body).performClick()
        val modal = dialogWith(TangramR.id.tangram_modal_action_primary)
        assertEquals("Disconnect Apple?", modal.text(TangramR.id.tangram_modal_title))
        modal.findViewById<View>(TangramR.id.tangram_modal_action_primary).performClick()
        idleUntil { apple.text == "Not connected" }
        assertFalse(tab.findViewById<View>(R.id.layout_body).isShown)
        assertEquals(setOf("google-oauth2"), connected())
        assertEquals("Connected", google.text)

        session.failRequests()
        tab.findViewById<View>(R.id.layout_item_footer).performClick()
        dialogWith(TangramR.id.tangram_modal_action_primary).findViewById<View>(TangramR.id.tangram_modal_action_primary).performClick()
        assertEquals("Retry", dialogWith(android.R.id.button1).text(android.R.id.button1))
        assertEquals(setOf("google-oauth2"), connected())
    }
}
