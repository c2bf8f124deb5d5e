package sg.dallatix.tangram.component.otp

/**
 * Horizontal alignment of TangramOtp's digit row, kept as ints numbered from 1 in declaration
 * order. The `otp_alignment` attr value is an index into [options].
 */
object OtpAlignment {
    const val LEFT = 1
    const val CENTER = 2
    const val RIGHT = 3

    fun options(): IntArray = intArrayOf(LEFT, CENTER, RIGHT)
}
