/*
 * Returns the fragment's injected viewModelFactory, which must already be assigned.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProducer(private val fragment: BaseDialogFragment<Any>) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.viewModelFactory
}
