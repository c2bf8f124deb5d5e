package sg.lanteto.alias.features

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AliasApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.TransactionHistoryActivity
import sg.lanteto.alias.features.manageprofile.DefaultTabNavigation
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import sg.lanteto.alias.features.restoration.BelsaRenRestorationActivity
import stubs.HostSignIn
import stubs.HostSignIn.idleUntil
import stubs.HostStart
import stubs.Stubs

/** J14, J15: the Link+ tab (points, dollar value, member since) and the points history it opens. */
@RunWith(RobolectricTestRunner::class)
class LinkPlusTabTest {
    private lateinit var stubs: Stubs

    @Before
    fun setUp() {
        stubs = Stubs.start()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun signIn(email: String) {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        HostSignIn.login(stubs, AliasApplication.app.applicationComponent.aliasRepository, launcher, email, "Passw0rd!")!!
    }

    /** The request went out and its answer is shown: no loading dialog (one without a message) is up. */
    private fun loaded(path: String) = idleUntil {
        stubs.api.requests.any { it.startsWith("GET $path") } &&
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { alert().isEmpty() } != true
    }

    private fun tab(): Activity {
        val intent = Intent(AliasApplication.app, ManageProfileActivity::class.java)
            .putExtra("PARAM_DEFAULT_TAB", DefaultTabNavigation.BELSAREN)
        return Robolectric.buildActivity(ManageProfileActivity::class.java, intent).setup().get()
            .also { loaded("/sdk/linkplus/profile") }
    }

    private fun history(intent: Intent = Intent(AliasApplication.app, TransactionHistoryActivity::class.java)) =
        Robolectric.buildActivity(TransactionHistoryActivity::class.java, intent).setup().get()
            .also { loaded("/sdk/linkplus/transactions") }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun alert() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun tabShowsPointsAndMemberSince_pointsRowOpensTheHistory_restoreRowTheRestoration() {
        signIn("meiling.tan@example.com")
        val tab = tab()
        assertEquals("1200 (\$ 12.00)", tab.text(R.id.tv_points))
        assertEquals("Member since 18 Mar 2019", tab.text(R.id.tv_member_since))

        tab.findViewById<View>(R.id.cl_restore).performClick()
        assertEquals(BelsaRenRestorationActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
        tab.findViewById<View>(R.id.cl_points).performClick()
        val opened = shadowOf(tab).nextStartedActivity
        assertEquals(TransactionHistoryActivity::class.java.name, opened.component?.className)

        val screen = history(opened)
        val list = screen.findViewById<RecyclerView>(R.id.rv_transaction_history)
        val rows = (0 until list.childCount).map { i ->
            listOf(R.id.transaction_date, R.id.transaction_description, R.id.transaction_points)
                .joinToString(" | ") { list.getChildAt(i).findViewById<TextView>(it).text }
        }
        assertEquals(listOf(
            "02 May 2024, 10:15AM | FairPrice Xtra Ang Mo Kio | +150",
            "20 Apr 2024, 06:40PM | Redeemed at Kopitiam | -300",
            "02 Apr 2024, 08:05AM | Unity Pharmacy Bishan | +42",
        ), rows)
        assertEquals(View.GONE, list.getChildAt(2).findViewById<View>(R.id.divider).visibility)
        assertEquals(screen.getString(R.string.link_points_history), screen.supportActionBar!!.title)
        HostStart.tapUp(screen)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun userWithoutLinkPlusAccountSeesTheErrors() {
        signIn("weijie.lim@example.com")
        tab()
        assertEquals(AliasApplication.app.getString(R.string.error_general), alert())
        ShadowDialog.getLatestDialog().dismiss()

        history()
        assertEquals(AliasApplication.app.getString(R.string.dialog_transaction_history_error), alert())
    }
}
