/*
 * Walks ints from first by step, ending once it has returned end; a start past end gives an empty
 * iterator.
 */
package range

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {

    private val end: Int = last
    private var hasMore: Boolean =
        if (step > 0) first <= end else first >= end

    private var next: Int = if (hasMore) first else end

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val n = next
        // Stopping at end avoids adding step past last.
        if (n == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next = n + step
        }
        return n
    }
}
