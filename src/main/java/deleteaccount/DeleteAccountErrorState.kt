/*
 * Carries a deletion failure's Throwable to observers as a view event.
 */
package deleteaccount

import alias.viewmodels.ViewEvent

class DeleteAccountErrorState(val error: Throwable) : ViewEvent<Throwable>(error)
