package listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import sg.lanteto.alias.R
import sg.lanteto.alias.features.replacecard.ReplaceCardSuccessFragment

/** The success screen's clicks, chosen by [index]; 1 is its button, which goes back to the cards list as Home does. */
class ReplaceCardActionSuccessClickListener(
    private val fragment: ReplaceCardSuccessFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            1 -> fragment.findNavController().navigate(R.id.action_menu_cards, null, null)
        }
    }
}
