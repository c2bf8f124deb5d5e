package alias.viewmodels

/**
 * These are state class signifying the states of
 * all the otp screen.
 */
sealed class PhoneOtpState {
    object Sending : PhoneOtpState()
    object Sent : PhoneOtpState()
    object Verifying : PhoneOtpState()
    object Verified : PhoneOtpState()
    /**
     * Verification failures with a blank or generic message are reported as InvalidCode.
     */
    object InvalidCode : PhoneOtpState()
    class Error(val error: Throwable) : PhoneOtpState()
}
