/*
 * Gives each filled-button look five colour resources and answers ButtonColor by returning the
 * matching constructor value; foregroundColor is extra to the interface. Note that the constructor
 * takes pressed stroke before pressed background, the reverse of OutlineButtonColor.
 */
package style

import androidx.annotation.ColorRes
import sg.dallatix.tangram.R

/**
 * Colours of a filled button. The `contained_color` attr picks a constant by its position, so the
 * order here is the order of the attr's values.
 */
enum class ContainedButtonColor(
    @ColorRes private val background: Int,
    @ColorRes private val foreground: Int,
    @ColorRes private val disabled: Int,
    @ColorRes private val pressedStroke: Int,
    @ColorRes private val pressedBackground: Int,
) : ButtonColor {
    /**
     * Arguments in order: background, foreground, disabled, pressed stroke, pressed background.
     */
    FAIRPRICE_BRAND(R.color.tangram_brand, R.color.tangram_white, R.color.tangram_disabled, R.color.tangram_brand_light, R.color.tangram_brand_pressed),
    LINK_BRAND(R.color.tangram_link, R.color.tangram_white, R.color.tangram_disabled, R.color.tangram_link_light, R.color.tangram_link_pressed),
    /**
     * GREY is the only look here whose foreground is not white.
     */
    GREY(R.color.tangram_grey, R.color.tangram_grey_foreground, R.color.tangram_disabled, R.color.tangram_border, R.color.tangram_grey_pressed),
    /**
     * DESTRUCTIVE's pressed stroke is the plain grey, not a light shade of its own colour; all
     * four looks share tangram_disabled.
     */
    DESTRUCTIVE(R.color.tangram_destructive, R.color.tangram_white, R.color.tangram_disabled, R.color.tangram_grey, R.color.tangram_destructive_pressed);

    /**
     * These getters only return the stored ids, so the colours live in the constant rows above.
     */
    override fun backgroundColor(): Int = background
    @ColorRes fun foregroundColor(): Int = foreground
    override fun disabledColor(): Int = disabled
    override fun pressedStrokeColor(): Int = pressedStroke
    override fun pressedBackgroundColor(): Int = pressedBackground
}
