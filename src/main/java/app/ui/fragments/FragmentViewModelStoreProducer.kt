/*
 * Yields the host activity's view model store, scoping view models to the activity, not the
 * fragment.
 */
package app.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
