package messaging

import bridge.PluginBridge
import com.google.firebase.messaging.FirebaseMessaging
import io.sentry.cache.h_2
import tasks.ResultSink
import java.net.UnknownHostException

/**
 * The meaning of result and exception depends on kind, and each branch casts them, so a mismatched
 * pair throws ClassCastException.
 */
class DispatchTask(
    val result: Any,
    val exception: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val bridgeResult = result as PluginBridge.Result
                val exception = exception as UnknownHostException
                bridgeResult.error(
                    "NO_INTERNET",
                    "No Internet Connection",
                    exception.localizedMessage
                )
            }
            1 -> {
                val firebaseApp = result as Q2.d_2
                val resultSink = exception as ResultSink
                try {
                    val firebaseInitMap = HashMap<String, Any?>()
                    // AUTO_INIT_ENABLED is only reported for the app named "[DEFAULT]"; any other
                    // app gets an empty map.
                    if (firebaseApp.o() == "[DEFAULT]") {
                        firebaseInitMap["AUTO_INIT_ENABLED"] = FirebaseMessaging.n().s()
                    }
                    resultSink.setResult(firebaseInitMap)
                } catch (exception: Exception) {
                    resultSink.setException(exception)
                }
            }
            2 -> io.flutter.plugins.firebase.messaging.d_2.a(
                result as io.flutter.plugins.firebase.messaging.d_2,
                exception as ResultSink
            )
            else -> h_2.p(result as h_2, exception as Collection<*>)
        }
    }
}
