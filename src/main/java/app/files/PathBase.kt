package app.files

/**
 * Root of the chain FileResolver inherits through FileResolverBase; it declares no members.
 */
internal open class PathBase
