package viewmodels

import sg.lanteto.alias.entity.response.NotificationsPreferencesData

sealed class NotificationsState {
    /** The profile is being read. */
    object Idle : NotificationsState()

    /** The profile's preferences of the known categories, in the profile's order. */
    class Loaded(val filteredPreferences: Map<String, NotificationsPreferencesData>?) : NotificationsState()

    class Error(val error: Throwable) : NotificationsState()
}
