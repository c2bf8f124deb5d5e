/*
 * Runs the email change journey end to end under Robolectric. ChangeEmailActivity checks a new
 * address against the stub server and starts ChangeEmailOTPActivity for a result; the code screen
 * then verifies the code and updates the stored profile. Before each test the stub server is
 * started and a user signed in, and after each test the server is stopped. The helpers click only
 * enabled views, wait through HostSignIn.idleUntil for server work that finishes later, and read
 * sent codes from the stub state.
 */
package sg.lanteto.alias.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sg.dallatix.tangram.component.edittext.TangramEditText
import sg.lanteto.alias.R
import stubs.HostSignIn
import stubs.HostStart
import stubs.Stubs
import java.time.Duration

/** J5: the email change from the Profile tab's start, against the stub server and the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailTest {
    private lateinit var stubs: Stubs
    /**
     * Read afresh from the stub state on each access, so it reflects changes made on the server
     * side.
     */
    private val user get() = stubs.state.user("auth0|1001")!!.profile

    @Before
    fun setUp() {
        // signIn takes the started stubs, so the server has to be started first.
        stubs = Stubs.start()
        HostStart.signIn(stubs)
    }

    @After
    fun tearDown() = stubs.stop()

    /** As the Profile tab's email row starts it (request 1001). */
    private fun start(verified: Boolean = true): ChangeEmailActivity = Robolectric.buildActivity(
        ChangeEmailActivity::class.java,
        Intent().putExtra("PARAM_EMAIL", OLD).putExtra("PARAM_IS_VERIFIED", verified),
    ).setup().get()

    private fun click(view: View) {
        // Asserting enabled first makes a tap that a user could not make fail the test.
        assertTrue("${view.id} enabled", view.isEnabled)
        view.performClick()
    }

    private fun submit(form: ChangeEmailActivity, email: String) {
        form.findViewById<TangramEditText>(R.id.edit_text_email).text = email
        click(form.findViewById(R.id.button_submit))
    }

    /** The code screen the form started for its result, created as Android would. */
    private fun codeScreen(form: ChangeEmailActivity): Pair<Intent, ActivityController<ChangeEmailOTPActivity>> {
        // Waits for the form's checks to finish and start the code screen, then builds that screen
        // from the started intent, as Android would.
        HostSignIn.idleUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        val started = shadowOf(form).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)
        return started.intent to Robolectric.buildActivity(ChangeEmailOTPActivity::class.java, started.intent).setup()
    }

    private fun enterCode(screen: Activity, code: String) {
        val row = screen.findViewById<LinearLayout>(R.id.llContainer)
        code.forEachIndexed { i, digit -> row.getChildAt(i).findViewById<EditText>(R.id.editOtp).setText(digit.toString()) }
        click(screen.findViewById(R.id.button_submit))
    }

    private fun sentCode(to: String): String {
        // The stub server records each code it sends under its address, so waiting for the entry
        // means the send request has been handled.
        HostSignIn.idleUntil { stubs.state.otps[to] != null }
        return stubs.state.otps[to]!!
    }

    @Test
    fun freeAddressGetsACodeAndTheRightCodeChangesTheEmailAndAsksForLoginAgain() {
        val form = start()
        submit(form, NEW)
        val (intent, controller) = codeScreen(form)
        // A changed address tells the code screen that a new login is needed afterwards.
        assertTrue(intent.getBooleanExtra("PARAM_RELOGIN", false))
        val screen = controller.get()
        enterCode(screen, sentCode(NEW))
        HostSignIn.idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(NEW, user.get("email").asString)
        assertNull("the code is used up", stubs.state.otps[NEW])
        // back on the form, which hands the new address to the Profile tab (it logs out)
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        // Receiving RESULT_OK finishes the form, which passes the new address back under
        // PARAM_NEW_EMAIL.
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(NEW, shadowOf(form).resultIntent.getStringExtra("PARAM_NEW_EMAIL"))
    }

    @Test
    fun addressInUseShowsTheInlineErrorAndBadFormatIsRefusedBeforeAnyRequest() {
        val form = start()
        val error = form.findViewById<TangramEditText>(R.id.edit_text_email).findViewById<TextView>(R.id.text_view_error)
        submit(form, "weijie.lim@example.com")
        // The in-use result comes from the server's availability check, so the test waits for the
        // inline error to appear.
        HostSignIn.idleUntil { error.text.toString() == form.getString(R.string.error_email_in_use) }

        // A malformed address is checked locally as it is entered.
        form.findViewById<TangramEditText>(R.id.edit_text_email).text = "weijie..lim@example"
        assertFalse("the live check disables the button", form.findViewById<View>(R.id.button_submit).isEnabled)
        assertEquals(form.getString(R.string.dialog_general_invalid_email), error.text.toString())
        assertNull(shadowOf(form).peekNextStartedActivityForResult())
        // Exactly one availability request was made, for the address in use; the malformed address
        // never reaches the server.
        assertEquals(1, stubs.api.requests.count { it.startsWith("GET /sdk/pwl/availability/email") })
        assertEquals(form.getString(R.string.email), form.supportActionBar!!.title)
        // Navigating up finishes the form.
        HostStart.tapUp(form)
        assertTrue(form.isFinishing)
    }

    @Test
    fun unchangedUnverifiedAddressGoesStraightToTheCodeScreen() {
        val form = start(verified = false)
        // The old address, unchanged and unverified, skips the availability check and starts the
        // code screen at once, with no relogin.
        click(form.findViewById(R.id.button_submit))
        val intent = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(OLD, intent.getStringExtra("PARAM_EMAIL"))
        assertFalse(intent.getBooleanExtra("PARAM_RELOGIN", true))
        assertTrue(stubs.api.requests.none { it.startsWith("GET /sdk/pwl") })
        val screen = Robolectric.buildActivity(ChangeEmailOTPActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(R.string.enter_your_six_digit), screen.supportActionBar!!.title)
        HostStart.tapUp(screen)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wrongCodeShowsTheInvalidCodeErrorAndResendSendsANewCodeAndRestartsTheTimer() {
        val form = start()
        submit(form, NEW)
        val screen = codeScreen(form).second.get()
        val code = sentCode(NEW)
        enterCode(screen, "000000")
        val error = screen.findViewById<TextView>(R.id.text_view_otp_error)
        HostSignIn.idleUntil { error.text.toString() == screen.getString(R.string.alert_error_invalid_otp_format) }
        // A wrong code leaves the email unchanged and keeps the sent code valid.
        assertEquals(OLD, user.get("email").asString)
        assertEquals("the code sent stays valid", code, stubs.state.otps[NEW])

        val resend = screen.findViewById<TextView>(R.id.text_view_resend_otp)
        assertFalse("the timer runs after the first code", resend.isEnabled)
        // Running the main looper past 60 s ends the first countdown, so resend is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Removing the stored code makes sentCode wait for the new code instead of returning the
        // old one.
        stubs.state.otps.remove(NEW)
        click(resend)
        val second = sentCode(NEW)
        HostSignIn.idleUntil { !resend.isEnabled }
        // The restarted countdown may already have ticked once by the time the text is read, so
        // both 59s and 60s remaining pass.
        assertTrue(resend.text.endsWith("in 59s") || resend.text.endsWith("in 60s"))
        enterCode(screen, second)
        HostSignIn.idleUntil { screen.isFinishing }
        assertEquals(NEW, user.get("email").asString)
    }

    private companion object {
        const val OLD = "meiling.tan@example.com"
        const val NEW = "meiling.new@example.com"
    }
}
