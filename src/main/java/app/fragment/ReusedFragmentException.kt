/*
 * Runtime error for reusing a fragment, reporting it together with its previous ID.
 */
package app.fragment

import androidx.fragment.app.Fragment

internal class ReusedFragmentException(fragment: Fragment, previousFragmentId: String) :
    FragmentException(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousFragmentId",
    )
