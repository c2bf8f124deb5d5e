package config

/** Sign-in settings of the repository: the connection used when a login names none, and the access token's custom claim. */
interface ConfigurationProvider : AuthConfig {
    /** The claim that a registered user's access token carries as a string; without it the user must register. */
    val claimName: String

    fun defaultConnection(): String?
}
