package browser

/** Sign-in needs a browser and the device has none. */
class NoBrowserException : RuntimeException("No browser is available to sign in")
