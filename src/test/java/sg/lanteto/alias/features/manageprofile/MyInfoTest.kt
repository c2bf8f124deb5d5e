package sg.lanteto.alias.features.manageprofile

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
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
import org.robolectric.shadows.ShadowDialog
import sg.lanteto.alias.R
import sg.lanteto.alias.features.myinfo.MyInfoActivity
import stubs.HostStart
import stubs.Stubs
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J10: MyInfo from the Profile tab's MyInfo row: AppAuth's request, the browser's response, GET /sdk/myinfo/verify. */
@RunWith(RobolectricTestRunner::class)
class MyInfoTest {
    private lateinit var stubs: Stubs
    private lateinit var account: ManageProfileActivity

    @Before
    fun setUp() {
        stubs = Stubs.start()
        // the device's browser, signed as AppAuth's browser selection requires (the sign-in adds its http(s) activity)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.browser"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
        })
        HostStart.signIn(stubs)
        account = HostStart.open(ManageProfileActivity::class.java).get()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun visible(id: Int) = account.findViewById<View>(id).isShown

    private fun verifies() = stubs.api.requests.count { it.startsWith("GET /sdk/myinfo/verify") }

    /** Taps the MyInfo row and answers the authorization request AppAuth starts (for request 1004) as the browser would, with [code]. */
    private fun verifyWith(code: String?) {
        account.findViewById<View>(R.id.profile_phone).performClick()
        val started = shadowOf(account).nextStartedActivityForResult
        assertEquals(AuthorizationManagementActivity::class.java.name, started.intent.component?.className)
        @Suppress("DEPRECATION")
        val page = started.intent.getParcelableExtra<Intent>("authIntent")!!.data!!
        assertEquals("alias-android", page.getQueryParameter("client_id"))
        assertEquals("https://localhost/myinfo/callback", page.getQueryParameter("redirect_uri"))
        val request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest")!!)
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode(code).setState(request.state).build()
        shadowOf(account).receiveResult(started.intent, Activity.RESULT_OK, response.toIntent())
        HostStart.settle()
    }

    @Test
    fun theMyInfoRowVerifiesAndTheProfileShowsTheVerifiedAttributes() {
        assertEquals(account.getString(R.string.profile_screen_missing_myinfo_title), account.findViewById<TextView>(R.id.subtitle_text).text.toString())
        assertTrue("mixed attributes show the banner", visible(R.id.error_banner_one))
        verifyWith("myinfo-code-1")

        assertEquals(1, verifies())
        val details = ShadowDialog.getLatestDialog() as AlertDialog
        val text = HostStart.visibleText(details.window!!.decorView).joinToString("\n")
        for (row in listOf("Name: TAN MEI LING", "Residential Status: CITIZEN", "Registered Address: 10 ANSON ROAD #12-05 INTERNATIONAL PLAZA Singapore 079903", "Discount Scheme Eligibility: -")) {
            assertTrue("$row in $text", row in text)
        }
        details.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        HostStart.settle()
        val today = LocalDate.now()
        assertEquals(today.toString(), stubs.state.user("auth0|1001")!!.profile.get("myinfo_last_verified").asString)
        assertEquals(account.getString(R.string.profile_screen_verified_myinfo_title, today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))),
            account.findViewById<TextView>(R.id.subtitle_text).text.toString())
        assertTrue(account.getString(R.string.myinfo_verified) in HostStart.visibleText(account.findViewById(R.id.profile_phone)))
        assertFalse("all verified: no banner", visible(R.id.error_banner_one))
        assertEquals("one spacing however often the profile loads", 1, account.findViewById<RecyclerView>(R.id.recycler_list).itemDecorationCount)
    }

    @Test
    fun aResponseWithoutCodeShowsTheToastAndSendsNothing() {
        verifyWith(null)
        assertTrue(visible(R.id.toast_three))
        assertTrue(account.getString(R.string.toast_myinfo_not_completed) in HostStart.visibleText(account.findViewById(R.id.toast_three)))
        assertEquals(0, verifies())
    }

    @Test
    fun viewMoreOpensTheDetailsAndMyInfoActivityConfirmsOrCancels() {
        val list = account.findViewById<RecyclerView>(R.id.recycler_list)
        val viewMore = list.getChildAt(list.childCount - 1).findViewById<TextView>(R.id.tv_attribute_title)
        (viewMore.text as Spanned).getSpans(0, viewMore.length(), ShowAttributeDetailsSpan::class.java).single().onClick(viewMore)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_view).performClick()
        val started = shadowOf(account).nextStartedActivity
        assertEquals(MyInfoActivity::class.java.name, started.component?.className)
        for ((button, result) in listOf(R.id.myinfo_confirm_button to Activity.RESULT_OK, R.id.myinfo_cancel_button to Activity.RESULT_CANCELED)) {
            val screen = Robolectric.buildActivity(MyInfoActivity::class.java, started).setup().get()
            screen.findViewById<View>(button).performClick()
            assertTrue(screen.isFinishing)
            assertEquals(result, shadowOf(screen).resultCode)
        }
    }
}
