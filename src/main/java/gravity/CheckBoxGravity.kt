package gravity

/**
 * Vertical positions of TangramCheckBox's box, kept as ints numbered from 1 in declaration order.
 * The `checkbox_gravity` attr value is an index into [gravities].
 */
object CheckBoxGravity {
    const val TOP = 1
    const val CENTER = 2
    const val BOTTOM = 3

    fun gravities(): IntArray = intArrayOf(TOP, CENTER, BOTTOM)
}
