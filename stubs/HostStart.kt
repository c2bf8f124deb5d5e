// Stands in for the host app's part of the start under Robolectric: it signs the seeded user in
// through the sign-in stand-in (as the host does before it opens the module), then starts an
// Activity of the manifest with the extras the host would send, as the launcher does.
package stubs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.AliasApplication
import java.io.File
import java.io.Serializable
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

object HostStart {
    const val EMAIL = "meiling.tan@example.com"
    const val PASSWORD = "Passw0rd!"

    /** Signs [email] in against [stubs] through the app's AliasRepository.login. */
    fun signIn(stubs: Stubs, email: String = EMAIL, password: String = PASSWORD) {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        checkNotNull(HostSignIn.login(stubs, AliasApplication.app.applicationComponent.aliasRepository, launcher, email, password)) {
            "sign-in failed"
        }
        while (org.robolectric.Shadows.shadowOf(launcher).nextStartedActivityForResult != null) Unit // the sign-in's own
        launcher.finish()
    }

    /**
     * Starts [activityClass] with [extras]: "true"/"false" become booleans, "pkg.Enum.CONSTANT" an enum
     * constant (as Serializable), anything else a string.
     */
    fun <T : Activity> open(activityClass: Class<T>, extras: Map<String, String> = emptyMap()): ActivityController<T> {
        val intent = Intent(RuntimeEnvironment.getApplication(), activityClass)
        extras.forEach { (key, value) ->
            when {
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                enumConstant(value) != null -> intent.putExtra(key, enumConstant(value))
                else -> intent.putExtra(key, value)
            }
        }
        return Robolectric.buildActivity(activityClass, intent).setup().also { settle() }
    }

    private fun enumConstant(value: String): Serializable? {
        val enumClass = runCatching { Class.forName(value.substringBeforeLast('.')) }.getOrNull() ?: return null
        return enumClass.enumConstants?.filterIsInstance<Enum<*>>()?.firstOrNull { it.name == value.substringAfterLast('.') }
    }

    /** Runs the main looper until the screen's requests have been answered and shown: [millis], then while a loading dialog shows. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        HostSignIn.idleUntil {
            System.currentTimeMillis() > end &&
                ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(sg.lanteto.alias.R.id.progressDialogText) != null }
        }
    }

    /** Taps the Up arrow of [activity]'s action bar, as a user does. */
    fun tapUp(activity: Activity) {
        val bar = activity.findViewById<ViewGroup>(androidx.appcompat.R.id.action_bar)
        (0 until bar.childCount).map(bar::getChildAt).single { it is ImageButton }.performClick()
    }

    /** The text of every visible TextView under [view], in layout order. */
    fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws [view] into a PNG file. */
    fun writePng(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
