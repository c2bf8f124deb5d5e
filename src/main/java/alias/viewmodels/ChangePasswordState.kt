package alias.viewmodels

/**
 * These are state class signifying the states of
 * change user password screen.
 */
sealed class ChangePasswordState {
    /**
     * Loading is posted before each editPassword request, then Success or Error.
     */
    object Loading : ChangePasswordState()
    object Success : ChangePasswordState()
    class Error(val error: Throwable) : ChangePasswordState()
}
