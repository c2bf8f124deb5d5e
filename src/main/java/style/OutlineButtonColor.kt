/*
 * Gives each outline-button look its colour resources; every look has a white background and keeps
 * its identity in the border. The constructor takes pressed background before pressed stroke, the
 * reverse of ContainedButtonColor, so copying rows between the two enums swaps those colours.
 */
package style

import androidx.annotation.ColorRes
import sg.dallatix.tangram.R

/**
 * Colours of an outline button; the text takes the border colour. The `outline_color` attr picks a
 * constant by its position.
 */
enum class OutlineButtonColor(
    @ColorRes private val background: Int,
    @ColorRes private val border: Int,
    @ColorRes private val disabled: Int,
    @ColorRes private val pressedBackground: Int,
    @ColorRes private val pressedStroke: Int,
) : ButtonColor {
    /**
     * FAIRPRICE_BRAND and LINK_BRAND use the same light colour for both the pressed background and
     * the pressed stroke.
     */
    FAIRPRICE_BRAND(R.color.tangram_white, R.color.tangram_brand, R.color.tangram_disabled, R.color.tangram_brand_light, R.color.tangram_brand_light),
    LINK_BRAND(R.color.tangram_white, R.color.tangram_link, R.color.tangram_disabled, R.color.tangram_link_light, R.color.tangram_link_light),
    /**
     * Only GREY has different pressed colours: a grey background with a border-coloured stroke.
     */
    GREY(R.color.tangram_white, R.color.tangram_grey_foreground, R.color.tangram_disabled, R.color.tangram_grey, R.color.tangram_border);

    override fun backgroundColor(): Int = background
    @ColorRes fun borderColor(): Int = border
    override fun disabledColor(): Int = disabled
    override fun pressedBackgroundColor(): Int = pressedBackground
    override fun pressedStrokeColor(): Int = pressedStroke
}
