package sg.lanteto.alias.features

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.edittext.TangramEditText
import sg.dallatix.tangram.component.otp.TangramOtp
import sg.dallatix.tangram.component.radio.TangramRadioButton
import sg.lanteto.alias.R
import sg.lanteto.alias.features.restoration.BelsaRenRestorationActivity
import stubs.HostSignIn
import stubs.HostSignIn.idleUntil
import stubs.Stubs
import stubs.linkPlus

/** J19: restoring a Link membership by card, email or phone, from the host's Intent. */
@RunWith(RobolectricTestRunner::class)
class RestorationTest {
    private lateinit var stubs: Stubs
    private lateinit var flow: ActivityController<BelsaRenRestorationActivity>
    private val activity get() = flow.get()
    private val link get() = stubs.state.linkPlus
    private val points get() = link.accounts.getValue("auth0|1001").get("points").asInt

    @Before
    fun setUp() {
        stubs = Stubs.start()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val app = (RuntimeEnvironment.getApplication() as AliasApplication).applicationComponent
        HostSignIn.login(stubs, app.aliasRepository, host, "meiling.tan@example.com", "Passw0rd!")!!
    }

    @After
    fun tearDown() = stubs.stop()

    private fun start(card: String? = null) {
        flow = Robolectric.buildActivity(BelsaRenRestorationActivity::class.java,
            BelsaRenRestorationActivity.createIntent(RuntimeEnvironment.getApplication(), card)).setup()
    }

    private fun at(destination: Int) = idleUntil {
        (activity.supportFragmentManager.findFragmentById(R.id.link_points_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id == destination
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun click(id: Int) {
        idleUntil { view<ContainedButton>(id).isEnabled }
        view<ContainedButton>(id).performClick()
    }

    /** Chooses a way on the selection form, types its value and submits. */
    private fun submit(radio: Int, field: Int, value: String) {
        view<TangramRadioButton>(radio).performClick()
        view<TangramEditText>(field).text = value
        click(R.id.submitButton)
    }

    private fun enterCode(code: String) {
        val digits = view<TangramOtp>(R.id.otp_restoration).findViewById<LinearLayout>(R.id.llContainer)
        idleUntil { digits.childCount == 6 }
        code.forEachIndexed { i, d -> digits.getChildAt(i).findViewById<EditText>(R.id.editOtp).setText(d.toString()) }
        click(R.id.btn_confirm)
    }

    /** The message of the alert that comes up (the loading dialog has none). */
    private fun alert(): String {
        val message = {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
        }
        idleUntil { message().isNotEmpty() }
        return message()
    }

    private fun restoredScreen(total: String) {
        at(R.id.membershipConnectedFragment)
        assertEquals(total, view<TextView>(R.id.tv_total_points).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse("Back is blocked", activity.isFinishing)
        view<View>(R.id.btn_restore).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun cardThenEmailCodeRestoresThePointsOnTheServer() {
        start()
        submit(R.id.radio_one, R.id.nameFieldId, "8100 1234 1234 1234")
        at(R.id.optionsFragment)
        assertEquals("Email via old.meiling@example.com", view<TextView>(R.id.firstRadio).text.toString())
        assertEquals("Mobile number via 81234567", view<TextView>(R.id.secondRadio).text.toString())
        view<TangramRadioButton>(R.id.firstRadio).performClick()
        click(R.id.btn_confirm)

        at(R.id.otpFragment)
        assertEquals("We have sent an OTP to old.meiling@example.com", view<TextView>(R.id.tv_otp_message).text.toString())
        enterCode(link.codes.getValue("email:old.meiling@example.com"))
        restoredScreen("3,700 (\$37.0)")
        assertEquals(3700, points)
    }

    @Test
    fun cardThenMobileNumberSendsTheCodeToThePhone() {
        start()
        submit(R.id.radio_one, R.id.nameFieldId, "8100 1234 1234 1234")
        at(R.id.optionsFragment)
        view<TangramRadioButton>(R.id.secondRadio).performClick()
        click(R.id.btn_confirm)
        at(R.id.otpFragment)
        assertEquals("We have sent an OTP to 81234567", view<TextView>(R.id.tv_otp_message).text.toString())
        assertTrue(link.codes.containsKey("phone:81234567"))
    }

    @Test
    fun emailWithAWrongCodeShowsTheError_resentCodeRestores() {
        start()
        submit(R.id.radio_two, R.id.emailFieldId, "meiling.lp@example.com")
        at(R.id.otpFragment)
        val code = link.codes.getValue("email:meiling.lp@example.com")
        enterCode(if (code == "000000") "111111" else "000000")
        assertEquals("The OTP is invalid or has expired.", alert())
        assertEquals(1200, points)

        ShadowDialog.getLatestDialog().dismiss()
        // resend repeats the last request: a new code goes to the same address
        link.codes.clear()
        view<View>(R.id.btn_resend).performClick()
        idleUntil { link.codes.containsKey("email:meiling.lp@example.com") }
        enterCode(link.codes.getValue("email:meiling.lp@example.com"))
        restoredScreen("1,840 (\$18.4)")
    }

    @Test
    fun preIssuedCardRestoresAtOnce_ineligibleCardAndPhoneCodes() {
        start("8100 9999 8888 7777")
        restoredScreen("2,000 (\$20.0)")

        start()
        submit(R.id.radio_one, R.id.nameFieldId, "8100000011112222")
        assertEquals("This Link card cannot be restored. Please contact Link customer service.", alert())
        ShadowDialog.getLatestDialog().dismiss()

        view<TangramRadioButton>(R.id.radio_three).performClick()
        view<TangramEditText>(R.id.phoneFieldId).text = "87654321"
        click(R.id.submitButton)
        at(R.id.otpFragment)
        enterCode(link.codes.getValue("phone:87654321"))
        restoredScreen("2,310 (\$23.1)")
    }
}
