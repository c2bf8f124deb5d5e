package app.visibility

import i6.i0_2
import i6.j0_2

object PackageVisibility : j0_2("package", false) {
    /**
     * Returns 0 for itself, 1 when i0_2.a.b accepts the other, else -1.
     */
    override fun a(visibility: j0_2): Int? {
        if (this === visibility) return 0
        return if (i0_2.a.b(visibility)) 1 else -1
    }

    override fun d(): j0_2 = i0_2.g_2.c

    override fun b(): String = "public/*package*/"
}
