package sg.lanteto.alias.settings

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.dallatix.tangram.R as TangramR
import sg.lanteto.alias.R
import sg.lanteto.alias.features.manageprofile.DefaultTabNavigation
import stubs.HostStart

/** J13: the settings tab's deletion row; ticking the terms enables delete, which removes the user. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    private val session = SignedIn()

    @After
    fun tearDown() = session.stubs.stop()

    /** The deletion screen, reached from the settings tab's row. */
    private fun openDeletion(): Activity = openTab(DefaultTabNavigation.SETTINGS).also {
        it.findViewById<View>(R.id.layout_extra).performClick()
        idleUntil { it.findViewById<View>(R.id.submitButton)?.isShown == true }
    }

    private fun Activity.delete() = findViewById<View>(R.id.submitButton)

    @Test
    fun tickingEnablesDelete_deletionRemovesTheUserAndEndsWithAccountDeleted() {
        val screen = openDeletion()
        assertEquals(HostStart.EMAIL, screen.findViewById<TextView>(R.id.content).text.toString())
        assertFalse(screen.delete().isEnabled)
        screen.findViewById<View>(TangramR.id.twc_checkbox).performClick()
        assertTrue(screen.delete().isEnabled)

        screen.delete().performClick()
        val modal = dialogWith(TangramR.id.tangram_error_modal_action_primary)
        assertEquals("Your Rewardly account ${HostStart.EMAIL} is successfully deleted.", modal.text(TangramR.id.tangram_error_modal_message))
        assertFalse(session.user in session.stubs.state.users)

        modal.findViewById<View>(TangramR.id.tangram_error_modal_action_primary).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("ACCOUNT_DELETED", false))
    }

    @Test
    fun aServerFailureShowsTheAlert() {
        val screen = openDeletion()
        screen.findViewById<View>(TangramR.id.twc_checkbox).performClick()
        session.failRequests()
        screen.delete().performClick()
        dialogWith(android.R.id.message)
        assertTrue(session.user in session.stubs.state.users)
        assertFalse(screen.isFinishing)
    }
}
