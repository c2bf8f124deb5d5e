/*
 * Maps a typography style key to its dimension resources by indexing two parallel arrays.
 */
package dimens

import androidx.annotation.DimenRes
import sg.dallatix.tangram.R

/**
 * The index is the style key: 0 is h1, 5 is h6, 6 subhead and 9 caption; a key outside 0..9 throws
 * ArrayIndexOutOfBoundsException.
 */
private val fontSizes = intArrayOf(
    R.dimen.tangram_font_size_h1, R.dimen.tangram_font_size_h2, R.dimen.tangram_font_size_h3,
    R.dimen.tangram_font_size_h4, R.dimen.tangram_font_size_h5, R.dimen.tangram_font_size_h6,
    R.dimen.tangram_font_size_subhead, R.dimen.tangram_font_size_body1,
    R.dimen.tangram_font_size_body2, R.dimen.tangram_font_size_caption,
)

/**
 * Must keep the same order and length as fontSizes.
 */
private val lineHeights = intArrayOf(
    R.dimen.tangram_line_height_h1, R.dimen.tangram_line_height_h2, R.dimen.tangram_line_height_h3,
    R.dimen.tangram_line_height_h4, R.dimen.tangram_line_height_h5, R.dimen.tangram_line_height_h6,
    R.dimen.tangram_line_height_subhead, R.dimen.tangram_line_height_body1,
    R.dimen.tangram_line_height_body2, R.dimen.tangram_line_height_caption,
)

/** Text size of a typography style key (style.TypographyStyle.style). */
@DimenRes
fun fontSize(style: Int): Int = fontSizes[style]

/** Line height of a typography style key (style.TypographyStyle.style). */
@DimenRes
fun lineHeight(style: Int): Int = lineHeights[style]
