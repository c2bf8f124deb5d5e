package sg.lanteto.alias.forms

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import sg.lanteto.alias.R
import stubs.HostSignIn
import stubs.HostStart
import stubs.StubState
import stubs.Stubs

/** The signed-in user's keys and eyes on the profile-edit forms. */
object FormsTestSupport {
    /** The seeded user, signed in by the host. */
    fun signIn(stubs: Stubs): StubState.User {
        HostStart.signIn(stubs)
        return stubs.state.userByEmail(HostStart.EMAIL)!!
    }

    /** Empties a design-system field and types [text] one key at a time. */
    fun type(field: View, text: String) {
        val edit = field.findViewById<EditText>(R.id.custom_edit_text)
        edit.setText("")
        text.forEach { edit.append(it.toString()) }
    }

    fun shown(field: View): String = field.findViewById<EditText>(R.id.custom_edit_text).text.toString()

    /** The error shown under a design-system field, or null. */
    fun error(field: View): String? =
        field.findViewById<TextView>(R.id.text_view_error).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogMessage(): String? = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun patches(stubs: Stubs) = stubs.api.requests.count { it.startsWith("PATCH ") }

    fun idleUntil(done: () -> Boolean) = HostSignIn.idleUntil(done = done)
}
