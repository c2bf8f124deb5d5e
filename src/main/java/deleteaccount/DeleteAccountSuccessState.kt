/*
 * Signals that account deletion completed; its payload is simply Unit.
 */
package deleteaccount

import alias.viewmodels.ViewEvent

class DeleteAccountSuccessState : ViewEvent<Unit>(Unit)
