package config

/** Sign-in settings that Auth0Session.login reads. */
interface AuthConfig {
    /** The base scope; the scopes a login asks for are appended to it. */
    val scope: String
}
