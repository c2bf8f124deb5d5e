/*
 * Resolves a lazily supplied owner on each call and returns its default creation extras, or empty
 * extras when it has no default factory.
 */
package app.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(
    extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<Any>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Throws ClassCastException if the lazy value is not a ViewModelStoreOwner.
        val owner = ownerLazy.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
