/*
 * Error handler that only prints the throwable's stack trace.
 */
package address.form

object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }

}
