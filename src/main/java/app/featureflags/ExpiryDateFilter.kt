/*
 * Limits typing in a dd/MM/yyyy field to one character at a time, added at the end. Each digit is
 * checked against its position, and the filter inserts the slashes and any leading zero of the
 * month itself. The year may not be later than the year read when the filter is created.
 */
package app.featureflags

import android.text.InputFilter
import android.text.Spanned

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *
 * Filter for valid date in dd/MM/yyyy format only
 */
class ExpiryDateFilter : InputFilter {

  /**
   * This is a four-digit string, so the plain text comparison at the last year digit orders years
   * as numbers.
   */
  private val currentYear = SimpleDateFormat(DATE_FORMAT_Y_ONLY, Locale.US).format(Date())

  override fun filter(
    source: CharSequence,
    sourceStart: Int,
    sourceEnd: Int,
    destination: Spanned?,
    destinationStart: Int,
    destinationEnd: Int,
  ): CharSequence {
    if (destination == null) {
      return ""
    }

    // Ten characters is a complete date. Because "" replaces only the changed range, deletions
    // still go through.
    if (destination.toString().length == 10) {
      return ""
    }

    // we don't accept input bigger than 1
    if (source.length > 1) {
      return ""
    }

    // only allow input in the last position
    if (destination.isNotEmpty() && destinationStart != destination.length) {
      return ""
    }

    // nothing to insert
    if (source.isEmpty()) {
      return source
    }

    val char = source[0]

    // day check 1
    if (destinationStart == 0 && char > '3') {
      return ""
    }

    // day check 2
    if (destinationStart == 1 && char > '1' && destination[0] == '3') {
      return ""
    }

    // month check 1
    if (destinationStart == 2) {
      // Typing 5 after "12" gives "12/05", while typing 0 or 1 gives "12/1" and waits for a second
      // month digit.
      return if (char > '1') "/0$source" else "/$source"
    }

    // month check 2
    if (destinationStart == 3 && destination[2] == '/') {
      return if (char > '1') "0$source" else source.toString()
    }

    // month check 3
    if (destinationStart == 4) {
      val firstMonthDigit = destination[3]
      // This rejects month 00 and any month above 12.
      if (firstMonthDigit == '0' && char == '0') {
        return ""
      }
      if (firstMonthDigit == '1' && char > '2') {
        return ""
      }
    } else if (destinationStart == 5) {
      // The year must start with 1 or 2, so "12/05" followed by 2 becomes "12/05/2".
      return if (char == '1' || char == '2') "/$source" else ""
    } else if (destinationStart == 6 && destination[5] == '/') {
      return if (char == '1' || char == '2') source.toString() else ""
    } else if (destinationStart == 7 && destination[6] == '2' && char > '0') {
      // A year starting with 2 must go on with 0, and its third digit may be at most 2.
      return ""
    } else if (destinationStart == 8 && destination[6] == '2' && char > '2') {
      return ""
    } else if (destinationStart == 9) {
      val destStr = destination.subSequence(6, destination.length).toString()
      val fullYear = StringBuilder()
      fullYear.append(destStr)
      fullYear.append(source)
      if (fullYear.toString().compareTo(currentYear) > 0)
        return ""
    }

    // default
    return source
  }

  companion object {
    private const val DATE_FORMAT_Y_ONLY = "yyyy" // year format
  }
}
