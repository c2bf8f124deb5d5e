/*
 * Builds the digit row once, after the first layout, when the container width used for sizing
 * digits is known.
 */
package sg.dallatix.tangram.component.otp

import android.view.ViewTreeObserver

internal class TangramOtpLayoutListener(private val tangramOtp: TangramOtp): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, because setDigitCount's view changes trigger further layouts that would
        // rebuild the row again.
        tangramOtp.viewTreeObserver.removeOnGlobalLayoutListener(this)
        tangramOtp.setDigitCount(tangramOtp.digitCount)
    }
}
