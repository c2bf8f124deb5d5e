package sg.lanteto.alias.forms

import android.view.View
import com.google.gson.JsonObject
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.dallatix.tangram.component.button.ContainedButton
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.ChangeDobActivity
import sg.lanteto.alias.forms.FormsTestSupport.error
import sg.lanteto.alias.forms.FormsTestSupport.shown
import sg.lanteto.alias.forms.FormsTestSupport.type
import stubs.HostStart
import stubs.StubState
import stubs.Stubs
import stubs.patchProfile

/** Issue 9 (J7): the host's Intent to ChangeDobActivity with PARAM_DOB. */
@RunWith(RobolectricTestRunner::class)
class ChangeDobTest {
    private lateinit var stubs: Stubs
    private lateinit var user: StubState.User
    private val sent = mutableListOf<JsonObject>()

    @Before
    fun setUp() {
        stubs = Stubs.start()
        stubs.api.route("PATCH", "/sdk/user/profile") { sent += it.json(); patchProfile(it) }
        user = FormsTestSupport.signIn(stubs)
    }

    @After
    fun tearDown() = stubs.stop()

    private fun start(dob: String) = HostStart.open(ChangeDobActivity::class.java, mapOf("PARAM_DOB" to dob)).get()

    @Test
    fun typedDateIsSavedAsDateOfBirthOnly() {
        val screen = start("")
        val field = screen.findViewById<View>(R.id.edit_text_dob)
        val submit = screen.findViewById<ContainedButton>(R.id.button_submit)
        assertEquals(screen.getString(R.string.save), submit.buttonText.toString())

        type(field, "01021990")
        assertEquals("the filter adds the slashes", "01/02/1990", shown(field))
        assertTrue(submit.isEnabled)
        submit.performClick()
        FormsTestSupport.idleUntil { screen.isFinishing }

        assertEquals("[{\"date_of_birth\":\"01/02/1990\"}]", sent.toString())
        val profile = user.profile
        assertEquals("01/02/1990", profile.get("date_of_birth").asString)
        assertEquals("Tan Mei Ling", profile.get("name").asString)
    }

    @Test
    fun impossibleFutureAndShortDatesAreRefused() {
        val screen = start("12/04/1990")
        val field = screen.findViewById<View>(R.id.edit_text_dob)
        val submit = screen.findViewById<ContainedButton>(R.id.button_submit)
        assertEquals("12/04/1990", shown(field))
        val invalid = screen.getString(R.string.dialog_change_dob_invalid_dob)
        val today = Calendar.getInstance()
        // the filter takes no year after this one, so the future date is later this year
        val future = if (today.get(Calendar.DAY_OF_YEAR) < today.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            "3112${today.get(Calendar.YEAR)}"
        } else null

        for (date in listOfNotNull("31021990", future)) {
            type(field, date)
            assertEquals(10, shown(field).length)
            assertEquals(date, invalid, error(field))
            assertFalse(date, submit.isEnabled)
        }
        type(field, "0102199")
        assertEquals("01/02/199", shown(field))
        assertFalse(submit.isEnabled)
        type(field, "01021990")
        assertNull(error(field))
        assertTrue(submit.isEnabled)
        assertTrue(sent.isEmpty())
        assertEquals(screen.getString(R.string.edit_dob), screen.supportActionBar!!.title)
        HostStart.tapUp(screen)
        assertTrue(screen.isFinishing)
    }
}
