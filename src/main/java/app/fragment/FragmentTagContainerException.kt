/*
 * Runtime error for adding a fragment to a container through a <fragment> tag.
 */
package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal class FragmentTagContainerException(fragment: Fragment, container: ViewGroup) :
    FragmentException(
        fragment,
        "Attempting to use <fragment> tag to add fragment $fragment to container $container",
    )
