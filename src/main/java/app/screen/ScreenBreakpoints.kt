package app.screen

/**
 * Window width breakpoints in dp, kept as ints numbered from 1: 1 compact (from 0), 2 medium (from
 * 600), 3 expanded (from 840).
 */
object ScreenBreakpoints {
    const val COMPACT = 1
    const val MEDIUM = 2
    const val EXPANDED = 3

    /** Smallest width in dp of a breakpoint. */
    fun breakpointDp(breakpoint: Int): Int = when (breakpoint) {
        COMPACT -> 0
        MEDIUM -> 600
        else -> 840
    }
}
