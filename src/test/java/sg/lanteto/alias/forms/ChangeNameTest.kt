package sg.lanteto.alias.forms

import android.content.Intent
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
import sg.dallatix.tangram.component.button.ContainedButton
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.ChangeNameActivity
import sg.lanteto.alias.forms.FormsTestSupport.dialogMessage
import sg.lanteto.alias.forms.FormsTestSupport.error
import sg.lanteto.alias.forms.FormsTestSupport.idleUntil
import sg.lanteto.alias.forms.FormsTestSupport.patches
import sg.lanteto.alias.forms.FormsTestSupport.type
import stubs.ApiServer
import stubs.Stubs

/** Issue 6 (J4): the Profile tab's name row opens ChangeNameActivity with PARAM_NAME. */
@RunWith(RobolectricTestRunner::class)
class ChangeNameTest {
    private lateinit var stubs: Stubs

    @Before
    fun setUp() {
        stubs = Stubs.start()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun start() = Robolectric.buildActivity(
        ChangeNameActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity::class.java).putExtra("PARAM_NAME", "Tan Mei Ling"),
    ).setup().get()

    @Test
    fun validNameIsSavedAndTheScreenCloses() {
        val app = FormsTestSupport.signIn(stubs)
        val screen = start()
        val field = screen.findViewById<android.view.View>(R.id.edit_text_name)
        val submit = screen.findViewById<ContainedButton>(R.id.button_submit)
        assertEquals("Tan Mei Ling", FormsTestSupport.shown(field))
        assertFalse("an unchanged name is not sent", submit.isEnabled)

        type(field, "Tan Mei-Ling O'Brien")
        assertTrue(submit.isEnabled)
        submit.performClick()
        idleUntil { screen.isFinishing }

        assertEquals("Tan Mei-Ling O'Brien", stubs.state.user(FormsTestSupport.USER)!!.profile.get("name").asString)
        assertEquals("91234567", stubs.state.user(FormsTestSupport.USER)!!.profile.get("phone_number").asString)
        // the Profile tab reads the saved profile
        assertEquals("Tan Mei-Ling O'Brien", app.aliasRepository.cachedProfile?.name)
    }

    @Test
    fun badNameIsRefusedAndAServerErrorKeepsTheFieldUsable() {
        FormsTestSupport.signIn(stubs)
        val screen = start()
        val field = screen.findViewById<android.view.View>(R.id.edit_text_name)
        val submit = screen.findViewById<ContainedButton>(R.id.button_submit)

        for (name in listOf("A", "1abc", "A".repeat(41))) {
            type(field, name)
            assertEquals(name, screen.getString(R.string.dialog_general_invalid_input_full_name), error(field))
            assertFalse(name, submit.isEnabled)
        }
        assertEquals(0, patches(stubs))

        stubs.api.route("PATCH", "/sdk/user/profile") { throw ApiServer.HttpError(503, "Profile service unavailable") }
        type(field, "Al")
        assertEquals(null, error(field))
        submit.performClick()
        idleUntil { dialogMessage() != null }

        assertEquals("Profile service unavailable", dialogMessage())
        assertTrue(field.isEnabled && submit.isEnabled)
        assertFalse(screen.isFinishing)
        assertEquals("Tan Mei Ling", stubs.state.user(FormsTestSupport.USER)!!.profile.get("name").asString)
    }
}
