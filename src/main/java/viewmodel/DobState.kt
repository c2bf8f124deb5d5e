package viewmodel

/**
 * The states of the date-of-birth screen: Loading is posted before each updateDob request, then
 * Success or Error.
 */
sealed class DobState {
    object Loading : DobState()
    object Success : DobState()
    class Error(val error: Throwable) : DobState()
}
