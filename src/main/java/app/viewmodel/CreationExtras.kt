/*
 * Typed key-value extras; the Empty instance answers null for every key.
 */
package app.viewmodel

abstract class CreationExtras {

    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
