package guard

/** The device's default link handler is an app that sign-in must not open. */
class BlockedBrowserException : RuntimeException("The default browser cannot be used to sign in")
