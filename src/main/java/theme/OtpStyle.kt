package theme

import androidx.annotation.ColorRes
import sg.dallatix.tangram.R

/**
 * TangramOtp styles, kept as ints numbered from 1 in declaration order. The `otp_style` attr value
 * is an index into [themeColors].
 */
object OtpStyle {
    const val BRAND = 1
    const val LINK = 2

    fun themeColors(): IntArray = intArrayOf(BRAND, LINK)

    /** Colour of the instruction and resend texts of a style. */
    @ColorRes
    fun textColorRes(theme: Int): Int = if (theme == LINK) R.color.tangram_link else R.color.tangram_brand
}
