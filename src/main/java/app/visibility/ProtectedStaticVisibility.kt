package app.visibility

import i6.i0_2
import i6.j0_2

/**
 * There is no override of a(), so comparison comes from j0_2.
 */
object ProtectedStaticVisibility : j0_2("protected_static", true) {
    override fun d(): j0_2 = i0_2.g_2.c

    override fun b(): String = "protected/*protected static*/"
}
