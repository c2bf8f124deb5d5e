package digit

/** Events of TangramOtp. */
interface OtpListener {
    /** Every digit is filled; [code] holds them all. */
    fun onComplete(code: String)

    /** The resend link was tapped. */
    fun onResend()
}
