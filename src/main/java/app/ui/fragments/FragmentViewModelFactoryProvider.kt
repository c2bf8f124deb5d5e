/*
 * Returns the fragment's viewModelFactory on each call; reading it unassigned throws.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(private val fragment: BaseDialogFragment<Any>) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.viewModelFactory
}
