package range

/**
 * Ints from [first] towards [endInclusive] by [step]. [last] is the last value actually reached,
 * so IntProgressionIterator, which stops on it, never steps past the end.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start

    val last: Int = when {
        step > 0 -> if (start >= endInclusive) endInclusive else endInclusive - mod(mod(endInclusive, step) - mod(start, step), step)
        else -> if (start <= endInclusive) endInclusive else endInclusive + mod(mod(start, -step) - mod(endInclusive, -step), -step)
    }

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    private fun mod(a: Int, b: Int): Int = ((a % b) + b) % b
}
