/*
 * Resolves a child path against a context directory: a child whose root prefix, measured by hand
 * from its first separator, is non-zero comes back unchanged, and any other is appended to the
 * context.
 */
package app.files

import java.io.File

internal class FileResolver: FileResolverBase() {
    companion object {

        @JvmStatic
        fun resolve(context: File, _child: String): File {
            val child: File = File(_child)
            val p = child.path
            var index = p.indexOf(File.separatorChar);
            // Length of the child's root prefix: "/", "//host/share/", "C:\" or "C:"
            val prefixLength: Int =
                if (index == 0) {
                    // Two leading separators: the prefix ends after the separator that follows the
                    // share name, covers the whole path if none follows it, and is 1 if no
                    // separator follows the host.
                    if (1 < p.length && p[1] == File.separatorChar) {
                        index = p.indexOf(File.separatorChar, 2);
                        if (index < 0) 1 else {
                            index = p.indexOf(File.separatorChar, index + 1)
                            if (index >= 0) index + 1 else p.length
                        }
                    } else 1
                } else if (index <= 0 || p[index - 1] != ':') {
                    if (index == -1 && p.contains(":")) p.length else 0
                } else {
                    index + 1
                }

            return if (prefixLength > 0) {
                child
            } else {
                // Any other case returns a File with a path; "suffix" or
                // "prefix/suffix"
                if (context.toString().isNotEmpty() && !context.toString().endsWith(File.separatorChar))
                    // With '/' as separator, context "/tmp" and child "a/b" give "/tmp/a/b";
                    // context "/" gives "/a/b" and an empty context gives "a/b".
                    File("$context${File.separatorChar}$child")
                else File("$context$child")
            }
        }
    }
}
