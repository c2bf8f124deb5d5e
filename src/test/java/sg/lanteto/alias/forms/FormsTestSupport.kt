package sg.lanteto.alias.forms

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.AliasApplication
import di.AppComponent
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import sg.lanteto.alias.R
import stubs.HostSignIn
import stubs.Stubs

/** The seeded user signed in through the stand-ins, and the user's keys and eyes on a form. */
object FormsTestSupport {
    const val USER = "auth0|1001"

    fun signIn(stubs: Stubs): AppComponent = AliasApplication.app.applicationComponent.also {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HostSignIn.login(stubs, it.aliasRepository, host, "meiling.tan@example.com", "Passw0rd!")!!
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
