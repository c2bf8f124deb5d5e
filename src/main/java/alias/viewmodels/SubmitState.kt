package alias.viewmodels

/** The progress of a form's submission. */
sealed class SubmitState {
    object Loading : SubmitState()

    object Success : SubmitState()

    class Error(val error: Throwable) : SubmitState()
}
