/*
 * Closed int range of step 1 over IntProgression, giving membership checks and value equality that
 * treats all empty ranges alike.
 */
package range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        if (other is IntRange)
            // 5..1 and 1..0 compare equal, so hashCode returns -1 for every empty range.
            return isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last
        return false
    }

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY = IntRange(1, 0)
    }
}
