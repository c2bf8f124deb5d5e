package theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import sg.dallatix.tangram.R

/**
 * TangramSwitch colour themes, kept as ints numbered from 1 in declaration order. The
 * `switch_color` attr value is an index into [values].
 */
object SwitchTheme {
    const val BRAND = 1
    const val LINK = 2

    fun values(): IntArray = intArrayOf(BRAND, LINK)

    /** Track colour of a checked switch. */
    @ColorRes
    fun checkedColor(theme: Int): Int = if (theme == LINK) R.color.tangram_link else R.color.tangram_brand

    /** Track colour while pressed. */
    @ColorRes
    fun pressedColor(theme: Int): Int =
        if (theme == LINK) R.color.tangram_link_pressed else R.color.tangram_brand_pressed

    /** Track and animation colour while loading. */
    @ColorRes
    fun loadingColor(theme: Int): Int =
        if (theme == LINK) R.color.tangram_link_light else R.color.tangram_brand_light

    /** Background of the knob of an enabled switch. */
    @DrawableRes
    fun sliderBackground(theme: Int): Int =
        if (theme == LINK) R.drawable.tangram_switch_knob_link else R.drawable.tangram_switch_knob_brand
}
