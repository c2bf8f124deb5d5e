package style

import androidx.annotation.StringRes
import sg.dallatix.tangram.R

/**
 * Text styles of the design system. [style] is the key of the style's size and line height
 * ([dimens.fontSize], [dimens.lineHeight]); [fontFamily] is a string holding the font weight
 * ("400", "700" or "900"). The `variant` attr picks a constant by its position.
 */
enum class TypographyStyle(val style: Int, @StringRes val fontFamily: Int) {
    H1(0, R.string.tangram_font_weight_black),
    H2(1, R.string.tangram_font_weight_black),
    H3(2, R.string.tangram_font_weight_bold),
    H4(3, R.string.tangram_font_weight_bold),
    H5(4, R.string.tangram_font_weight_bold),
    H6(5, R.string.tangram_font_weight_bold),
    SUBHEAD1(6, R.string.tangram_font_weight_bold),
    SUBHEAD2(6, R.string.tangram_font_weight_regular),
    BODY1(7, R.string.tangram_font_weight_regular),
    BODY2(8, R.string.tangram_font_weight_regular),
    CAPTION(9, R.string.tangram_font_weight_regular),
}
