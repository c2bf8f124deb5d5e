/*
 * Runtime error for adding a fragment to a container that is not a FragmentContainerView, naming
 * both.
 */
package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal class NonContainerViewException(fragment: Fragment, container: ViewGroup) :
    FragmentException(
        fragment,
        "Attempting to add fragment $fragment to container $container " +
            "which is not a FragmentContainerView",
    )
