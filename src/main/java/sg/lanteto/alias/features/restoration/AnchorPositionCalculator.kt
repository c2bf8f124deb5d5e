/*
 * Returns an [x, y] pair that centres the fragment's tooltip under the anchor view, directly below
 * its bottom edge.
 */
package sg.lanteto.alias.features.restoration

import android.view.View

internal class AnchorPositionCalculator(
    private val fragment: LinkMembershipSelectionFragment,
    private val anchorView: View,
) : Function2<Int, Int, IntArray> {

    override fun invoke(anchorX: Int, anchorY: Int): IntArray {
        val halfChipWidth = fragment.tooltip.layout.width.div(2)
        // Example: anchorX 100, tooltip width 80 and anchor width 40 give x = 100 - 40 + 20 = 80.
        return intArrayOf(
            anchorX.minus(halfChipWidth).plus(anchorView.width.div(2)),
            anchorY.plus(anchorView.height),
        )
    }
}
