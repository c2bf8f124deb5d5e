package alias.viewmodels

import androidx.annotation.StringRes
import notifications.OtpData

/** The notifications tab's name for the channels of [OtpData] (not the OTP row's alignment). */
object OtpAlignment {
    fun codes(): List<Int> = OtpData.codes()

    fun key(code: Int): String = OtpData.getKey(code)

    @StringRes
    fun label(code: Int): Int = OtpData.getPrettyText(code)
}
