package sg.lanteto.alias.activities

import app.binding.DualLayoutBinding
import app.binding.OtpVerificationBinding

// The views of the two code screens under the names their activities read them by (the bindings
// name them after other layouts of the same shape).

/** Email code screen (DualLayoutBinding of type 0): the cancel button. */
internal val DualLayoutBinding.container: Any get() = leftText

/** Email code screen: the submit button. */
internal val DualLayoutBinding.content: Any get() = rightContent

/** Email code screen: the code entry (TangramOtp). */
internal val DualLayoutBinding.rightPanel: Any get() = cardView

/** Email code screen: the header above the code entry. */
internal val DualLayoutBinding.title get() = uuid

/** Email code screen: the "code sent" toast. */
internal val DualLayoutBinding.footer: Any get() = imageView

/** Phone code screen: its root. */
internal val OtpVerificationBinding.rootLayout get() = root

/** Phone code screen: the header naming the number. */
internal val OtpVerificationBinding.message get() = mobileNumber

/** Phone code screen: the cancel button. */
internal val OtpVerificationBinding.primaryButton get() = continueButton

/** Phone code screen: the verify button. */
internal val OtpVerificationBinding.secondaryButton get() = resendButton
