package app.reflect.descriptors

import X6.m_2
import j6.c_2

/**
 * Always non-empty, so `isEmpty` is always false.
 */
class LazyNonEmptyAnnotations(
    storageManager: m_2,
    compute: () -> List<c_2>
) : LazyAnnotations(storageManager, compute) {

    /**
     * This returns false without running compute, so checking emptiness never builds the lazy
     * list.
     */
    override fun isEmpty(): Boolean = false
}
