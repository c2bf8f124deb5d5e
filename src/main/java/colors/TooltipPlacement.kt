package colors

/**
 * TooltipLayout placements (the side and position of the arrow), kept as ints numbered from 1 in
 * declaration order: LEFT, RIGHT, TOP_START, BOTTOM_START, LEFT_CENTER, RIGHT_CENTER, TOP_CENTER,
 * BOTTOM_CENTER, TOP_END, BOTTOM_END.
 */
object TooltipPlacement {
    const val LEFT = 1
    const val RIGHT = 2
    const val TOP_START = 3
    const val BOTTOM_START = 4
    const val LEFT_CENTER = 5
    const val RIGHT_CENTER = 6
    const val TOP_CENTER = 7
    const val BOTTOM_CENTER = 8
    const val TOP_END = 9
    const val BOTTOM_END = 10

    fun values(): IntArray = IntArray(BOTTOM_END) { it + 1 }

    /** The `placement` attr value of a placement. */
    fun attrValue(placement: Int): Int = placement - 1
}
