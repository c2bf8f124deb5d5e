package sg.lanteto.alias.settings

import android.app.Dialog
import android.view.View
import app.AliasApplication
import org.robolectric.shadows.ShadowDialog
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

/** The dialog on top, once it shows a view with [id]. */
fun dialogWith(id: Int): Dialog {
    idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
    return ShadowDialog.getLatestDialog()
}
