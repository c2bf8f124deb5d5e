/*
 * Wraps a failure Throwable as a view event and exposes it again as error.
 */
package app.applycard

import alias.viewmodels.ViewEvent

class ErrorState(val error: Throwable) : ViewEvent<Throwable>(error)
