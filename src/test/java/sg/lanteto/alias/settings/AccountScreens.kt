package sg.lanteto.alias.settings

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.AliasApplication
import org.robolectric.shadows.ShadowDialog
import sg.lanteto.alias.features.manageprofile.DefaultTabNavigation
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import stubs.HostSignIn
import stubs.HostStart
import stubs.Stubs

/** The replacement servers with the seeded user signed in by the host, as the account screens find them. */
class SignedIn {
    val stubs: Stubs = Stubs.start().also { HostStart.signIn(it) }
    val component = AliasApplication.app.applicationComponent
    val user = stubs.state.userByEmail(HostStart.EMAIL)!!

    /** Makes the server refuse the user's token from now on, as a failing server does. */
    fun failRequests() = stubs.signIn.revoke(component.sessionStorage.getAccessToken()!!.token)
}

/** Runs the main looper until [done], with the server's answers arriving meanwhile. */
fun idleUntil(done: () -> Boolean) = HostSignIn.idleUntil(done = done)

/** The dialog on top, once it shows the view [id]. */
fun dialogWith(id: Int): Dialog {
    idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id)?.isShown == true } == true }
    return ShadowDialog.getLatestDialog()
}

fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The account screen opened by the host on [tab]. */
fun openTab(tab: DefaultTabNavigation): ManageProfileActivity =
    HostStart.open(ManageProfileActivity::class.java, mapOf("PARAM_DEFAULT_TAB" to "${DefaultTabNavigation::class.java.name}.$tab")).get()
