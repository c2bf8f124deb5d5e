package app.configuration

import app.config.FeatureFlagConfig
import config.ConfigurationProvider

/** The host's configuration of the SDK: where its services are and how it signs in. */
interface AppConfiguration : FeatureFlagConfig, ConfigurationProvider {
    fun getMembershipBaseUrl(): String

    fun getLinkPlusBaseUrl(): String

    /** Where DatadogTracingInterceptor posts its spans. */
    fun getTracingUrl(): String

    /** The environment name the spans are reported under. */
    val environment: String

    /** The sign-in service (Auth0 tenant domain) and this app's client id there. */
    val auth0Domain: String
    val auth0ClientId: String
}
