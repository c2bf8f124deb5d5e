/*
 * Recycler decoration that sets a bottom offset of 4dp (from dpToPx) under every item, with no top
 * or side offset.
 */
package sg.lanteto.alias.features.manageprofile

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import util.ViewUtils

class ProfileSpacingDecoration(
    private val profileFragment: ProfileFragment,
    context: Context
) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    /**
     * Skips super, so the divider drawable's height is not added to the offset; the inherited
     * onDraw still draws dividers. requireContext throws if the fragment is detached.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 4dp spacing below every item
        outRect.set(0, 0, 0, ViewUtils.dpToPx(4, profileFragment.requireContext()))
    }
}
