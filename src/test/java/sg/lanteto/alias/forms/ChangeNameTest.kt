package sg.lanteto.alias.forms

import android.view.View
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
import sg.dallatix.tangram.component.button.ContainedButton
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.ChangeNameActivity
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import sg.lanteto.alias.forms.FormsTestSupport.dialogMessage
import sg.lanteto.alias.forms.FormsTestSupport.error
import sg.lanteto.alias.forms.FormsTestSupport.idleUntil
import sg.lanteto.alias.forms.FormsTestSupport.patches
import sg.lanteto.alias.forms.FormsTestSupport.type
import stubs.ApiServer
import stubs.HostStart
import stubs.StubState
import stubs.Stubs

/** Issue 6 (J4): the Profile tab's name row opens ChangeNameActivity with PARAM_NAME. */
@RunWith(RobolectricTestRunner::class)
class ChangeNameTest {
    private lateinit var stubs: Stubs
    private lateinit var user: StubState.User

    @Before
    fun setUp() {
        stubs = Stubs.start()
        user = FormsTestSupport.signIn(stubs)
    }

    @After
    fun tearDown() = stubs.stop()

    private fun name() = user.profile.get("name").asString

    @Test
    fun validNameIsSavedTheScreenClosesAndTheProfileTabShowsIt() {
        val tab = HostStart.open(ManageProfileActivity::class.java)
        tab.get().findViewById<View>(R.id.profile_address).performClick()
        val intent = shadowOf(tab.get()).nextStartedActivity
        assertEquals("Tan Mei Ling", intent.getStringExtra("PARAM_NAME"))
        tab.pause()
        val screen = Robolectric.buildActivity(ChangeNameActivity::class.java, intent).setup().get()
        val field = screen.findViewById<View>(R.id.edit_text_name)
        val submit = screen.findViewById<ContainedButton>(R.id.button_submit)
        assertEquals("Tan Mei Ling", FormsTestSupport.shown(field))
        assertFalse("an unchanged name is not sent", submit.isEnabled)

        type(field, "Tan Mei-Ling O'Brien")
        assertTrue(submit.isEnabled)
        submit.performClick()
        idleUntil { screen.isFinishing }
        assertEquals("Tan Mei-Ling O'Brien", name())
        assertEquals("91234567", user.profile.get("phone_number").asString)

        tab.resume()
        idleUntil { "Tan Mei-Ling O'Brien" in HostStart.visibleText(tab.get().window.decorView) }
    }

    @Test
    fun badNameIsRefusedAndAServerErrorKeepsTheFieldUsable() {
        val screen = HostStart.open(ChangeNameActivity::class.java, mapOf("PARAM_NAME" to "Tan Mei Ling")).get()
        val field = screen.findViewById<View>(R.id.edit_text_name)
        val submit = screen.findViewById<ContainedButton>(R.id.button_submit)

        for (name in listOf("A", "1abc", "A".repeat(41))) {
            type(field, name)
            assertEquals(name, screen.getString(R.string.dialog_general_invalid_input_full_name), error(field))
            assertFalse(name, submit.isEnabled)
        }
        assertEquals(0, patches(stubs))

        stubs.api.route("PATCH", "/sdk/user/profile") { throw ApiServer.HttpError(503, "Profile service unavailable") }
        type(field, "Al")
        assertNull(error(field))
        submit.performClick()
        idleUntil { dialogMessage() != null }

        assertEquals("Profile service unavailable", dialogMessage())
        assertTrue(field.isEnabled && submit.isEnabled)
        assertFalse(screen.isFinishing)
        assertEquals("Tan Mei Ling", name())

        assertEquals(screen.getString(R.string.edit_name), screen.supportActionBar!!.title)
        HostStart.tapUp(screen)
        assertTrue(screen.isFinishing)
    }
}
