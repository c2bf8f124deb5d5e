package sg.lanteto.alias.forms

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.AliasApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.dallatix.tangram.component.button.ContainedButton
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.ChangePasswordActivity
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import sg.lanteto.alias.forms.FormsTestSupport.dialog
import sg.lanteto.alias.forms.FormsTestSupport.dialogMessage
import sg.lanteto.alias.forms.FormsTestSupport.idleUntil
import sg.lanteto.alias.forms.FormsTestSupport.type
import stubs.HostStart
import stubs.StubState
import stubs.Stubs

/** Issue 11 (J9): the Settings tab's password row opens ChangePasswordActivity for result 1002. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private lateinit var stubs: Stubs
    private lateinit var user: StubState.User
    private lateinit var host: ManageProfileActivity

    @Before
    fun setUp() {
        stubs = Stubs.start()
        user = FormsTestSupport.signIn(stubs)
        host = HostStart.open(
            ManageProfileActivity::class.java,
            mapOf("PARAM_DEFAULT_TAB" to "sg.lanteto.alias.features.manageprofile.DefaultTabNavigation.SETTINGS"),
        ).get()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun openFromTheRow(): Pair<Intent, ChangePasswordActivity> {
        host.findViewById<View>(R.id.layout_header).performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ChangePasswordActivity::class.java.name, started.intent.component?.className)
        return started.intent to Robolectric.buildActivity(ChangePasswordActivity::class.java, started.intent).setup().get()
    }

    private fun ruleMet(field: View, index: Int) =
        ((field.findViewById<LinearLayout>(R.id.ll_rules)).getChildAt(index) as TextView).currentTextColor ==
            field.context.getColor(R.color.tangram_success)

    @Test
    fun rulesGateSubmitAndTheRightPasswordChangesItThenTheTabLogsOut() {
        val (intent, screen) = openFromTheRow()
        val old = screen.findViewById<View>(R.id.edit_text_old_password)
        val new = screen.findViewById<View>(R.id.edit_text_new_password)
        val retype = screen.findViewById<View>(R.id.edit_text_confirm_password)
        val submit = screen.findViewById<ContainedButton>(R.id.button_submit)
        assertFalse(submit.isEnabled)

        type(old, "Passw0rd!")
        type(new, "abcdefgh")
        assertEquals(listOf(true, false, true), (0..2).map { ruleMet(new, it) })
        type(new, "12345678")
        assertEquals(listOf(true, true, false), (0..2).map { ruleMet(new, it) })
        type(new, "n3wS3cr")
        assertEquals(listOf(false, true, true), (0..2).map { ruleMet(new, it) })
        type(new, "n3wS3cret")
        assertEquals(listOf(true, true, true), (0..2).map { ruleMet(new, it) })
        type(retype, "n3wS3cre")
        assertEquals(screen.getString(R.string.alert_error_password_mismatch), FormsTestSupport.error(retype))
        assertFalse(submit.isEnabled)
        type(retype, "n3wS3cret")
        assertTrue(submit.isEnabled)

        submit.performClick()
        idleUntil { dialogMessage() == screen.getString(R.string.password_updated) }
        assertEquals("n3wS3cret", user.password)
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // the Settings tab (request 1002) logs out and closes the account screen with the result
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, null)
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        val session = AliasApplication.app.applicationComponent.sessionStorage
        idleUntil { session.getAccessToken() == null && !session.hasCredentials() }
    }

    @Test
    fun wrongCurrentPasswordShowsTheError() {
        val (_, screen) = openFromTheRow()
        type(screen.findViewById(R.id.edit_text_old_password), "Passw0rd?")
        type(screen.findViewById(R.id.edit_text_new_password), "n3wS3cret")
        type(screen.findViewById(R.id.edit_text_confirm_password), "n3wS3cret")
        screen.findViewById<ContainedButton>(R.id.button_submit).performClick()

        idleUntil { dialogMessage() != null }
        assertEquals("The current password is incorrect.", dialogMessage())
        assertFalse(screen.isFinishing)
        assertEquals("Passw0rd!", user.password)
        assertEquals(screen.getString(R.string.update_password), screen.supportActionBar!!.title)
        HostStart.tapUp(screen)
        assertTrue(screen.isFinishing)
    }
}
