package sg.lanteto.alias.features.restoration

import app.binding.OtpBinding
import app.binding.RadioChoiceBinding
import app.binding.RadioFormBinding

// The restoration screens' views under the names the screens use.

/** The selection form: a radio per way to find the membership, each with its field. */
internal val RadioFormBinding.radioGroup get() = style
internal val RadioFormBinding.radioOne get() = casual
internal val RadioFormBinding.radioTwo get() = formal
internal val RadioFormBinding.radioThree get() = sportsWear
internal val RadioFormBinding.edtCardNumber get() = nameFieldId
internal val RadioFormBinding.edtEmail get() = emailFieldId
internal val RadioFormBinding.edtMobileNumber get() = phoneFieldId
internal val RadioFormBinding.nameField get() = nameFieldId
internal val RadioFormBinding.emailField get() = emailFieldId
internal val RadioFormBinding.phoneField get() = phoneFieldId
/** The card image whose tap shows where the card number is. */
internal val RadioFormBinding.logoImage get() = imageView
/** Submit (R.id.submitButton), enabled while the chosen field is valid. */
internal val RadioFormBinding.secondaryButton get() = cancelButton
internal val RadioFormBinding.primaryButton get() = confirmButton

/** The options for a card's code: its email and its mobile number. */
internal val RadioChoiceBinding.rbEmail get() = firstRadio
internal val RadioChoiceBinding.rbMobileNumber get() = secondRadio

/** The OTP screen's resend button. */
internal val OtpBinding.secondaryButton get() = resendButton
