/*
 * Declares an open, empty internal class that only extends PathBase, as FileResolver's parent.
 */
package app.files

internal open class FileResolverBase: PathBase() {}
