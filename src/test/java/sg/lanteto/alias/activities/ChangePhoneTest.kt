package sg.lanteto.alias.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import sg.dallatix.tangram.component.edittext.TangramEditText
import sg.lanteto.alias.R
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import stubs.HostSignIn
import stubs.HostStart
import stubs.Stubs
import java.time.Duration

/** J6: the mobile-number change from the account screen's phone start, against the stub server and the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest {
    private lateinit var stubs: Stubs
    private val user get() = stubs.state.user("auth0|1001")!!.profile

    @Before
    fun setUp() {
        stubs = Stubs.start()
        HostStart.signIn(stubs)
    }

    @After
    fun tearDown() = stubs.stop()

    private fun click(view: View) {
        assertTrue("${view.id} enabled", view.isEnabled)
        view.performClick()
    }

    private lateinit var account: ManageProfileActivity
    private lateinit var change: Intent

    private fun openAtPhone() = HostStart.open(ManageProfileActivity::class.java, mapOf(
        "PARAM_DEFAULT_TAB" to "sg.lanteto.alias.features.manageprofile.DefaultTabNavigation.PROFILE",
        "PARAM_TO_PHONE" to "true",
        "PARAM_CURRENT_PHONE" to OLD,
    ))

    /** The account screen's PARAM_TO_PHONE start (request 1003) with [number] typed, then the code screen the form starts. */
    private fun codeScreen(number: String): Pair<ChangePhoneActivity, Pair<Intent, ChangePhoneOTPActivity>> {
        account = openAtPhone().get()
        change = shadowOf(account).nextStartedActivityForResult.intent
        assertEquals(ChangePhoneActivity::class.java.name, change.component?.className)
        assertEquals(OLD, change.getStringExtra("PARAM_PHONE"))
        val form = Robolectric.buildActivity(ChangePhoneActivity::class.java, change).setup().get()
        val field = form.findViewById<TangramEditText>(R.id.edit_text_phone)
        field.text = "8123"
        assertFalse(form.findViewById<View>(R.id.button_submit).isEnabled)
        assertEquals(form.getString(R.string.dialog_general_invalid_input_phone_number),
            field.findViewById<TextView>(R.id.text_view_error).text.toString())
        field.text = number
        click(form.findViewById(R.id.button_submit))
        val started = shadowOf(form).nextStartedActivityForResult
        assertEquals(1003, started.requestCode)
        return form to (started.intent to Robolectric.buildActivity(ChangePhoneOTPActivity::class.java, started.intent).setup().get())
    }

    private fun enterCode(screen: Activity, code: String) {
        val row = screen.findViewById<LinearLayout>(R.id.llContainer)
        code.forEachIndexed { i, digit -> row.getChildAt(i).findViewById<EditText>(R.id.editOtp).setText(digit.toString()) }
        click(screen.findViewById(R.id.resend_button))
    }

    private fun sentCode(): String {
        HostSignIn.idleUntil { stubs.state.otps[SENT_TO] != null }
        return stubs.state.otps[SENT_TO]!!
    }

    @Test
    fun eightDigitNumberGetsAnSmsCodeAndTheRightCodeChangesTheNumber() {
        val (form, otp) = codeScreen(NEW)
        val (intent, screen) = otp
        assertEquals(NEW, intent.getStringExtra("PARAM_PHONE"))
        assertEquals(screen.getString(R.string.delete_authenticate_successful, "+65xxxx4321"),
            screen.findViewById<TextView>(R.id.mobileNumber).text.toString())
        enterCode(screen, sentCode())
        HostSignIn.idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(NEW, user.get("phone_number").asString)
        assertEquals("65", user.get("country_code").asString)
        assertNull("the code is used up", stubs.state.otps[SENT_TO])
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, null)
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        shadowOf(account).receiveResult(change, Activity.RESULT_OK, null)
        val toast = account.findViewById<View>(R.id.toast_two)
        assertEquals(View.VISIBLE, toast.visibility)
        assertTrue(account.getString(R.string.toast_phone_updated) in HostStart.visibleText(toast))
    }

    @Test
    fun wrongCodeShowsTheErrorAndResendSendsANewCodeWithItsTimer() {
        val (form, otp) = codeScreen(NEW)
        val screen = otp.second
        val code = sentCode()
        val resend = screen.findViewById<TextView>(R.id.text_view_resend_otp)
        assertFalse("the timer runs after the code is sent", resend.isEnabled)
        enterCode(screen, "000000")
        val error = screen.findViewById<TextView>(R.id.text_view_otp_error)
        HostSignIn.idleUntil { error.text.toString() == screen.getString(R.string.alert_error_invalid_otp_format) }
        assertEquals(OLD, user.get("phone_number").asString)
        assertEquals("the code sent stays valid", code, stubs.state.otps[SENT_TO])

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        stubs.state.otps.remove(SENT_TO)
        click(resend)
        sentCode()
        HostSignIn.idleUntil { !resend.isEnabled }
        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.otp_title), screen.supportActionBar!!.title)
        HostStart.tapUp(screen)
        assertTrue(screen.isFinishing)
        assertEquals(form.getString(R.string.mobile_number), form.supportActionBar!!.title)
        HostStart.tapUp(form)
        assertTrue(form.isFinishing)
    }

    @Test
    fun thePhoneStartOpensTheEditorOnlyOnce() {
        val controller = openAtPhone()
        assertEquals(ChangePhoneActivity::class.java.name, shadowOf(controller.get()).nextStartedActivityForResult.intent.component?.className)
        val tabs = controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = R.id.settingsFragment
        HostStart.settle()
        tabs.selectedItemId = R.id.profileFragment
        HostStart.settle()
        assertNull("back on the Profile tab", shadowOf(controller.get()).nextStartedActivityForResult)
        controller.recreate()
        HostStart.settle()
        assertNull("after a rotation", shadowOf(controller.get()).nextStartedActivityForResult)
    }

    private companion object {
        const val OLD = "91234567"
        const val NEW = "87654321"
        const val SENT_TO = "+6587654321"
    }
}
