/*
 * Calls the producer on each invocation and casts its result, throwing if it is no
 * ViewModelStoreOwner.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val producer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke() = producer() as ViewModelStoreOwner
}
