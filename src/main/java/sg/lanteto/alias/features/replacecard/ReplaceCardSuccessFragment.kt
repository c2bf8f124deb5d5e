/*
 * Shows a single-button screen in the replace-card flow. onCreateView inflates the binding, and
 * onViewCreated then wires the action button and sets the host toolbar's navigation icon to a back
 * arrow. The menu registration made there lets a tap on the home item navigate to the cards menu
 * destination.
 */
package sg.lanteto.alias.features.replacecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.binding.SingleButtonBinding
import listeners.ReplaceCardActionSuccessClickListener
import sg.lanteto.alias.R
import app.ui.fragments.BaseDialogFragment

class ReplaceCardSuccessFragment : BaseDialogFragment<SingleButtonBinding>() {

    companion object {
        const val requestCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        content = SingleButtonBinding.inflate(inflater, container, false)
        return content?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the home item is handled here; returning false passes every other item on to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            findNavController().navigate(R.id.action_menu_cards, null, null)
            true
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this, onOptionsItemSelected is not called for this fragment, so the home tap
        // would not reach the cards menu.
        setHasOptionsMenu(true)
        content?.actionButton?.setOnClickListener(ReplaceCardActionSuccessClickListener(this, 1))
        // The toolbar belongs to the host activity, not this layout, so a missing toolbar is
        // skipped.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.icon_arrow_back, null)
    }

}
