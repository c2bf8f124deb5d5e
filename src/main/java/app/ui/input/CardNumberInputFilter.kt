package app.ui.input

import android.text.InputFilter
import android.text.Spanned

/**
 * CardNumberInputFilter
 * Formats input of the card number field
 *
 * @see InputFilter
 */
class CardNumberInputFilter : InputFilter {

    /**
     * A space goes at indexes 4, 9 and 14, between the digit groups 0-3, 5-8, 10-13 and 15-18.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // a string longer than 12 characters has been pasted: group its digits in blocks of four
        if (source.length > 12) {
            // For example, 16 digits become "1234 5678 1234 5678".
            return formatCardNumber(source.toString())
        }
        // leave the input unchanged once the trimmed text is longer than 24 characters
        return if ((dest != null) and (dest!!.toString().trim { it <= ' ' }.length > 24)) {
            null
        } else {
            // 5th, 10th & 15th character should be space
            if (source.length == 1 &&
                (dstart == 4 || dstart == 9 || dstart == 14)) {
                " $source"
            } else {
                null
            }
        }
    }
}
