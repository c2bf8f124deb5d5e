// The README's start command (not part of the test suite): starts the replacement servers, signs
// the seeded user in through the sign-in stand-in, opens an Activity the way the launcher or the
// host app does, prints the screen's visible text and writes a PNG of it.
//   mvn -q test -Dtest=StartHost [-Dstart.activity=CLASS] [-Dstart.extras=KEY=VALUE,...]
package stubs

import android.app.Activity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    @Test
    fun start() {
        val stubs = Stubs.start()
        try {
            HostStart.signIn(stubs)
            val activityName = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
                ?: "sg.lanteto.alias.features.manageprofile.ManageProfileActivity"
            val extras = System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }
                .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
            @Suppress("UNCHECKED_CAST")
            val activity = HostStart.open(Class.forName(activityName) as Class<Activity>, extras).get()
            val root = activity.window.decorView
            println("=== ${activity.javaClass.simpleName}: visible text")
            HostStart.visibleText(root).forEach(::println)
            val png = File("target/start.png")
            HostStart.writePng(root, png)
            println("=== screenshot: ${png.absolutePath}")
        } finally {
            stubs.stop()
        }
    }
}
