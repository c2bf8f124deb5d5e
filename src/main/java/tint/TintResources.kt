package tint

import androidx.annotation.ColorRes
import sg.dallatix.tangram.R

/**
 * TangramCheckBox tints, kept as ints numbered from 1 in declaration order. The `checkbox_tint`
 * attr value is an index into [appearances].
 */
object TintResources {
    const val BRAND = 1
    const val LINK = 2

    fun appearances(): IntArray = intArrayOf(BRAND, LINK)

    /** Colour state list of the box for a tint. */
    @ColorRes
    fun colorStateListRes(tint: Int): Int =
        if (tint == LINK) R.color.tangram_checkbox_tint_link else R.color.tangram_checkbox_tint_brand
}
