package app.visibility

import i6.i0_2
import i6.j0_2

object ProtectedAndPackageVisibility : j0_2("protected_and_package", true) {
    override fun a(visibility: j0_2): Int? {
        if (this == visibility) return 0
        // Null is returned only for i0_2.b_2.c, after equality is checked.
        if (visibility === i0_2.b_2.c) return null
        return if (i0_2.a.b(visibility)) 1 else -1
    }

    override fun d(): j0_2 = i0_2.g_2.c

    override fun b(): String = "protected/*protected and package*/"
}
