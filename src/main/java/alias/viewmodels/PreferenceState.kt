package alias.viewmodels

/**
 * The outcome of saving one channel switch, by its position [index] on the preference screen
 * (which reads it as notifications.PreferenceUiState).
 */
sealed class PreferenceState(val index: Int) {
    class Success(index: Int) : PreferenceState(index)

    class Error(index: Int, val error: Throwable) : PreferenceState(index)
}
