package messaging

import bridge.PluginBridge

class ErrorTask(
    val result: PluginBridge.Result,
    val exception: Exception,
    val kind: Int
) : Runnable {

    override fun run() {
        // Any nonzero kind reports a generic error; kind 0 uses the exception's text as the code.
        if (kind != 0) {
            result.error(
                "UNKNOWN_ERROR",
                "An Unknown Error Occurred",
                exception.localizedMessage
            )
        } else {
            result.error(exception.toString(), "", "")
        }
    }
}
