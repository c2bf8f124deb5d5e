package alias.viewmodels

/**
 * These are state class signifying the states of
 * change user name screen.
 */
sealed class ChangeNameState {
    /**
     * Loading is posted before each editName request, then Success or Error.
     */
    object Loading : ChangeNameState()
    object Success : ChangeNameState()
    class Error(val error: Throwable) : ChangeNameState()
}
