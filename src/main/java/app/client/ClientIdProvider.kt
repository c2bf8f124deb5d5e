package app.client

import app.configuration.AppSettings

/** The app's client id at the sign-in service, which Split receives as the attribute client_id. */
object ClientIdProvider {
    fun clientId(): String = AppSettings.clientId
}
