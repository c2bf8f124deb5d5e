/*
 * Writable extras that start as a copy of another instance's entries and are then set by typed
 * key.
 */
package app.viewmodel

internal class MutableCreationExtras(initialExtras: CreationExtras = Empty) :
    CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
