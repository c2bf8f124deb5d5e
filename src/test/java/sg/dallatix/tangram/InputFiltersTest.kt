/*
 * Drives the card number, expiry date and date-of-birth InputFilters by typing one character at a
 * time into a SpannableStringBuilder, and checks the masked display of CardNumberLayout. The
 * expiry and birth cases depend on the current year, read once from Calendar, so their expected
 * texts are built from it rather than written out.
 */
package sg.dallatix.tangram

import android.text.InputFilter
import android.text.SpannableStringBuilder
import app.featureflags.ExpiryDateFilter
import app.ui.input.CardNumberInputFilter
import app.ui.input.ExpiryDateInputFilter
import android.widget.CheckBox
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import sg.lanteto.alias.widgets.CardNumberLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class InputFiltersTest {
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    /** Types [keys] one character at a time into an empty text with [filter]. */
    private fun type(filter: InputFilter, keys: String, start: String = ""): String =
        SpannableStringBuilder(start).apply {
            // Filters are set before any append, so every appended character passes through the
            // filter, which may rewrite it or drop it.
            filters = arrayOf(filter)
            keys.forEach { append(it) }
        }.toString()

    @Test
    fun cardNumberIsGroupedByFourWhenTypedAndWhenPasted() {
        assertEquals("1234 5678 9012 3456", type(CardNumberInputFilter(), "1234567890123456"))
        val pasted = SpannableStringBuilder().apply { filters = arrayOf(CardNumberInputFilter()) }
        // Appending all sixteen digits at once is the paste path: the filter sees the whole string
        // in a single call.
        pasted.append("1234567890123456")
        assertEquals("1234 5678 9012 3456", pasted.toString())
        pasted.clear()
        // Input that is already grouped must come through unchanged, with no extra spaces added
        // next to the existing ones.
        pasted.append("1234 5678 9012 3456")
        assertEquals("a grouped number keeps its groups", "1234 5678 9012 3456", pasted.toString())
    }

    @Test
    fun cardNumberLayoutMasksAllButTheFirstAndLastFourDigitsUntilUnmasked() {
        val layout = CardNumberLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val masked = mutableListOf<Boolean>()
        layout.setOnMaskChangedListener { masked += it }
        layout.setCardNumber("1234567890123456")
        val number = layout.findViewById<TextView>(sg.lanteto.alias.R.id.tv_card_number)
        // With sixteen digits the first and last groups of four stay visible and the two middle
        // groups are starred.
        assertEquals("1234 **** **** 3456", number.text.toString())
        // Clicking the mask checkbox unmasks the number and notifies the listener once, with
        // false.
        layout.findViewById<CheckBox>(sg.lanteto.alias.R.id.cb_mask).performClick()
        assertEquals("1234 5678 9012 3456", number.text.toString())
        assertEquals(listOf(false), masked)
        layout.setMaskChecked(true)
        assertEquals("1234 **** **** 3456", number.text.toString())
        // Fifteen digits group as 4-4-4-3; the first group and the short last group stay visible.
        layout.setCardNumber("123456789012345")
        assertEquals("1234 **** **** 345", number.text.toString())
        // Five digits are shown as given, with no grouping and no stars.
        layout.setCardNumber("12345")
        assertEquals("12345", number.text.toString())
    }

    @Test
    fun expiryDateTakesMonthThenSlashAndRefusesBadMonthsAndPastYears() {
        val yy = year % 100
        // A first month digit above 1 can only begin a one-digit month, so it is padded to 05.
        assertEquals("05", type(ExpiryDateInputFilter(), "5"))
        // The 3 would make month 13, so it is dropped; likewise the second 0 of 00 is refused.
        assertEquals("1", type(ExpiryDateInputFilter(), "13"))
        assertEquals("0", type(ExpiryDateInputFilter(), "00"))
        assertEquals("12/%02d".format(yy + 1), type(ExpiryDateInputFilter(), "12%02d".format(yy + 1)))
        // For last year's two digits, the tens digit is accepted and the units digit refused,
        // leaving 12/ followed by the tens digit of yy - 1.
        assertEquals("12/%d".format((yy - 1) / 10), type(ExpiryDateInputFilter(), "12%02d".format(yy - 1)))
        // A complete 12/30 takes no further keys.
        assertEquals("12/30", type(ExpiryDateInputFilter(), "1", "12/30"))
        assertEquals("11/29", type(ExpiryDateInputFilter(), "1129"))
    }

    @Test
    fun dateOfBirthTakesDayMonthYearWithinTheirRanges() {
        // Day 35 is refused at its second digit.
        assertEquals("3", type(ExpiryDateFilter(), "35"))
        // A 5 typed after day 31 begins the month, which is padded to 05 after an inserted slash.
        assertEquals("31/05", type(ExpiryDateFilter(), "315"))
        assertEquals("31/1", type(ExpiryDateFilter(), "3113"))
        assertEquals("01/12/1990", type(ExpiryDateFilter(), "01121990"))
        // A year that starts with 3 is refused at its first digit.
        assertEquals("01/12", type(ExpiryDateFilter(), "01123"))
        assertEquals("01/12/$year", type(ExpiryDateFilter(), "0112$year"))
        // Next year is over the limit, so its last digit is dropped and only year / 10, the first
        // three digits, remains.
        assertEquals("01/12/${year / 10}", type(ExpiryDateFilter(), "0112${year + 1}"))
    }
}
