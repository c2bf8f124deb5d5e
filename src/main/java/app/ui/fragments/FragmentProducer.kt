/*
 * Function object returning the same fragment it was constructed with.
 */
package app.ui.fragments

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = fragment
}
