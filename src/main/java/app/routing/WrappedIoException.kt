package app.routing

import java.io.IOException

/**
 * Wraps an IOException. Each exception set as [lastException] is added as suppressed to the original one.
 */
class WrappedIoException(val originalException: IOException): RuntimeException(originalException) {
    var lastException: IOException = originalException
        set(value) {
            // Assigning originalException itself throws IllegalArgumentException, because a
            // throwable cannot suppress itself.
            originalException.addSuppressed(value)
            field = value
        }
}
