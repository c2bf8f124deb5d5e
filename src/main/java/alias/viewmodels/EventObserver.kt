/*
 * Calls the handler only for ViewEvent values whose content is still unhandled and ignores any
 * other value.
 */
package alias.viewmodels

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val handler: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        if (value is ViewEvent<*>) {
            value.getContentIfNotHandled()?.let {
                handler(value)
            }
        }
    }
}
