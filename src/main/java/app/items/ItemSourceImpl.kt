/*
 * Holds the supplied items and calls complete on the given completer once during construction.
 */
package app.items

import app.completion.Completer

class ItemSourceImpl(
    completer: Completer,
    items: Iterable<Any>
) : ItemSource {
    private val items: Iterable<Any>

    init {
        this.items = items
        completer.complete()
    }
}
