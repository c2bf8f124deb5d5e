package alias.viewmodels

/**
 * The states of the email code screen, as ChangeEmailOtpViewModel posts them (the same states as
 * PhoneOtpState).
 */
sealed class EmailOtpState {
    object Sending : EmailOtpState()
    object Sent : EmailOtpState()
    object Verifying : EmailOtpState()
    object Verified : EmailOtpState()
    /**
     * Verification failures with a blank or generic message are reported as InvalidCode.
     */
    object InvalidCode : EmailOtpState()
    class Error(val error: Throwable) : EmailOtpState()
}
