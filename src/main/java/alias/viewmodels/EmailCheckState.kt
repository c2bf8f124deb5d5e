/*
 * States of the email availability check; Error carries the failing throwable.
 */
package alias.viewmodels

sealed class EmailCheckState {
    object Available : EmailCheckState()
    object Unavailable : EmailCheckState()
    class Error(val error: Throwable) : EmailCheckState()
    object Checking : EmailCheckState()
}
