package sg.lanteto.alias.activities

import app.binding.DualLayoutBinding
import app.binding.OtpVerificationBinding
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.otp.TangramOtp
import sg.dallatix.tangram.component.toast.TangramToast

// The views of the two code screens under the names their activities read them by (the bindings
// name them after other layouts of the same shape).

/** Email code screen (DualLayoutBinding of type 0): the cancel button. */
internal val DualLayoutBinding.cancelButton get() = leftText as ContainedButton

/** Email code screen: the submit button. */
internal val DualLayoutBinding.submitButton get() = rightContent as ContainedButton

/** Email code screen: the code entry (TangramOtp). */
internal val DualLayoutBinding.otpEntry get() = cardView as TangramOtp

/** Email code screen: the header above the code entry. */
internal val DualLayoutBinding.title get() = uuid

/** Email code screen: the "code sent" toast. */
internal val DualLayoutBinding.sentToast get() = imageView as TangramToast

/** Phone code screen: its root. */
internal val OtpVerificationBinding.rootLayout get() = root

/** Phone code screen: the header naming the number. */
internal val OtpVerificationBinding.message get() = mobileNumber

/** Phone code screen: the cancel button. */
internal val OtpVerificationBinding.primaryButton get() = continueButton

/** Phone code screen: the verify button. */
internal val OtpVerificationBinding.secondaryButton get() = resendButton
