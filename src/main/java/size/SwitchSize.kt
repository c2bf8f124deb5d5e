package size

/**
 * TangramSwitch sizes, kept as ints numbered from 1 in declaration order (the switch stores its
 * size as such an int). The `switch_size` attr value is an index into [values].
 */
object SwitchSize {
    const val REGULAR = 1
    const val LARGE = 2

    fun values(): IntArray = intArrayOf(REGULAR, LARGE)
}
