package sg.lanteto.alias.forms

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.handlers.ClickRouter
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
import sg.lanteto.alias.forms.FormsTestSupport.dialog
import sg.lanteto.alias.forms.FormsTestSupport.dialogMessage
import sg.lanteto.alias.forms.FormsTestSupport.idleUntil
import sg.lanteto.alias.forms.FormsTestSupport.type
import stubs.Stubs

/** Issue 11 (J9): the Settings tab's password row (ClickRouter 8) opens ChangePasswordActivity for result 1002. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    /** Stands in for the Settings tab: the row's dispatcher and the results it gets back. */
    class Tab : Fragment() {
        val results = mutableListOf<Pair<Int, Int>>()

        @Deprecated("as SettingsFragment")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            results += requestCode to resultCode
        }
    }

    private lateinit var stubs: Stubs
    private lateinit var host: AppCompatActivity
    private val tab = Tab()
    private val user get() = stubs.state.user(FormsTestSupport.USER)!!

    @Before
    fun setUp() {
        stubs = Stubs.start()
        FormsTestSupport.signIn(stubs)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(tab, "settings").commitNow()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun openFromTheRow(): Pair<Intent, ChangePasswordActivity> {
        ClickRouter(tab, 8).onClick(View(host))
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ChangePasswordActivity::class.java.name, started.intent.component?.className)
        return started.intent to Robolectric.buildActivity(ChangePasswordActivity::class.java, started.intent).setup().get()
    }

    private fun ruleMet(field: View, index: Int) =
        ((field.findViewById<LinearLayout>(R.id.ll_rules)).getChildAt(index) as TextView).currentTextColor ==
            field.context.getColor(R.color.tangram_success)

    @Test
    fun rulesGateSubmitAndTheRightPasswordChangesItThenTheTabGetsOk() {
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

        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals(listOf(1002 to Activity.RESULT_OK), tab.results)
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
    }
}
