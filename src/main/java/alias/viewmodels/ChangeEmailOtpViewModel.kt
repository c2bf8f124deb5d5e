package alias.viewmodels

import android.app.Application
import alias.repository.AliasRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as v

/** postValue, under the name this file calls it by. */
private fun <T> v<T>.n(value: T) = postValue(value)

/**
 * View Model for change email OTP
 */
internal class ChangeEmailOtpViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {

    // region Init

    // region LiveData
    private val _otpState = v<EmailOtpState>()

    /**
     * Exposed as read-only LiveData, so callers can observe states but cannot post them.
     */
    val otpState: LiveData<EmailOtpState>
        get() = _otpState
    // endregion
    // endregion

    // region Functions

    /**
     * To send OTP to an email for verification
     */
    fun sendEmailOtp(email: String?) {
        // Sending is posted before the request is launched, so observers see it ahead of Sent or
        // Error.
        _otpState.n(EmailOtpState.Sending)
        launchSafely(block = {
            aliasRepository.sendEmailOtp(email)
                .onSuccess {
                    _otpState.n(EmailOtpState.Sent)
                }
                .onFailure { e ->
                    _otpState.n(EmailOtpState.Error(e))
                }
        }, onError = { e ->
            _otpState.n(EmailOtpState.Error(e))
        })
    }

    /**
     * To verify email otp
     */
    fun verifyEmailOtp(email: String?,
                       verificationCode: String) {
        _otpState.n(EmailOtpState.Verifying)
        launchSafely(block = {
            aliasRepository.verifyEmailOtp(email, verificationCode)
                .onSuccess {
                    _otpState.n(EmailOtpState.Verified)
                }
                .onFailure { e ->
                    if (e.message.isNullOrEmpty() || e.message == "Something went wrong") {
                        // A failure with no message, or with the generic "Something went wrong"
                        // message, counts as a wrong code. Any other message becomes Error.
                        _otpState.n(EmailOtpState.InvalidCode)
                    } else {
                        _otpState.n(EmailOtpState.Error(e))
                    }
                }
        }, onError = { e ->
            _otpState.n(EmailOtpState.Error(e))
        })
    }
    // endregion
}
