package app.configuration

/**
 * Settings of this build. Each is a system property "alias.NAME" (tests and the start set them to
 * the replacement servers they run); without one, the replacement servers on this machine at their
 * usual ports.
 */
object AppSettings {
    fun get(name: String, default: String): String = System.getProperty("alias.$name") ?: default

    /** The replacement server for the membership, Link+, address search and tracing services. */
    val serverUrl: String get() = get("server.url", "http://127.0.0.1:8080/")

    /** The address search service. */
    val addressSearchUrl: String get() = get("addresssearch.url", serverUrl)

    /** The sign-in service's domain (https only). */
    val authDomain: String get() = get("auth.domain", "127.0.0.1:8443")

    val clientId: String get() = get("auth.clientId", "alias-android")

    /** When set, a PEM file with the only certificate the sign-in client trusts (the test sign-in server's, made at run time). */
    val authCertificate: String? get() = System.getProperty("alias.auth.certificate")
}

/** The configuration the host gives when it has no other: all from [AppSettings]. */
class SettingsConfiguration : AppConfiguration {
    override fun getMembershipBaseUrl() = AppSettings.serverUrl

    override fun getLinkPlusBaseUrl() = AppSettings.serverUrl + "linkplus/"

    override fun getTracingUrl() = AppSettings.serverUrl + "tracing/spans"

    override val environment = AppSettings.get("env", "local")
    override val auth0Domain = AppSettings.authDomain
    override val auth0ClientId = AppSettings.clientId
    override val apiKey = AppSettings.get("split.apiKey", "localhost")
    override val claimName = AppSettings.get("auth.claim", "alias_uid")
    override val scope = "openid profile email offline_access"

    override fun defaultConnection(): String? = AppSettings.get("auth.connection", "Username-Password-Authentication")
}
