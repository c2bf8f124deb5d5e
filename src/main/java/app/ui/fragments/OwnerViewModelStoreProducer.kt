/*
 * Returns the lazily resolved owner's view model store; the cast throws if the owner is not a
 * ViewModelStoreOwner.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerLazy: Lazy<Any>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
