package app.ui.input

import android.text.InputFilter
import android.text.Spanned
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExpiryDateInputFilter : InputFilter {

    /**
     * This holds two digits, taken once when the filter is built, so a filter kept past a year
     * change still compares against the old year.
     */
    private val currentYear: String

    init {
        val fmt = SimpleDateFormat("yy", Locale.US)
        currentYear = fmt.format(Date())
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Full MM/YY pasted — just pass through
        if (source.matches(Regex("^\\d{2}\\/\\d{2}$"))) {
            return source
        }
        // Four consecutive digits (MMYY) — insert the slash
        if (source.matches(Regex("^\\d{4}$"))) {
            // For example, "1225" becomes "12/25".
            return StringBuilder(source)
                .insert(source.length - 2, "/")
                .toString()
        }
        // If we’re about to exceed MM/YY length, block
        if ((dest != null) and (dest!!.toString().length == 5)) {
            return ""
        }
        // Only allow one digit at a time
        if (source.length > 1) {
            return ""
        }
        // Disallow inserting before the end
        if (dest.length > 0 && dstart != dest.length) {
            return ""
        }
        // Empty source?
        if (source.isEmpty()) {
            return source
        }

        val char = source[0]

        // A first month digit above 1 becomes 0X
        if (dstart == 0 && char > '1') {
            // For example, typing '5' first gives "05", since no month starts with 5.
            return "0" + source[0]
        }
        if (dstart == 1) {
            val firstMonthDigit = dest[0]
            // never 00
            if (firstMonthDigit == '0' && char == '0') {
                return ""
            }
            // never 13+
            if (firstMonthDigit == '1' && char > '2') {
                return ""
            }
        }
        // prepend slash after two digits
        if (dstart == 2) {
            // The first year digit brings its slash. A digit below currentYear[0] is rejected, so
            // no earlier decade can start.
            return if (dstart == 2 && char >= currentYear[0]) "/$source" else ""
        }
        // block years before the current year
        if (
            dstart == 4 &&
            ("${dest[dest.length - 1]}$source" < currentYear)
        ) {
            // Both sides are two-digit strings, so string order matches numeric order.
            return ""
        }
        return source
    }
}
