/*
 * Gives a SparseArrayCompat an Iterator over its values in index order, ignoring the keys.
 */
package app.util

import androidx.collection.SparseArrayCompat

// Read-only iterator over the values, walked by index
fun <T> SparseArrayCompat<T>.iterator(): Iterator<T> {
    class ReadOnlyIterator<T_>(private val collection: SparseArrayCompat<T_>) : Iterator<T_> {
        private var index = 0
        override fun hasNext(): Boolean {
            return index < collection.size()
        }

        override fun next(): T_ {
            // Values come back in ascending key order, because SparseArrayCompat keeps its keys
            // sorted.
            return collection.valueAt(index++)
        }
    }

    return ReadOnlyIterator<T>(this)
}
