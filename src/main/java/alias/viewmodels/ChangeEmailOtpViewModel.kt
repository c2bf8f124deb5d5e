/*
 * Drives email OTP sending and checking. sendEmailOtp and verifyEmailOtp each post an in-progress
 * state, run the repository call inside launchSafely and post the outcome to the one shared
 * otpState. Both methods write the same LiveData, so observers see whichever request posted last.
 */
package alias.viewmodels

import android.app.Application
import alias.repository.AliasRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View Model for change email OTP
 */
internal class ChangeEmailOtpViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {

    // region Init

    // region LiveData
    private val _otpState = MutableLiveData<EmailOtpState>()

    /**
     * Read-only view of _otpState, so only this view model posts states.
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
        // postValue may be called from any thread, so the same call works here and inside the
        // launched block.
        _otpState.postValue(EmailOtpState.Sending)
        // A failed Result and an error passed to onError both end as Error(e), so the screen
        // handles one error state.
        launchSafely(block = {
            aliasRepository.sendEmailOtp(email)
                .onSuccess {
                    _otpState.postValue(EmailOtpState.Sent)
                }
                .onFailure { e ->
                    _otpState.postValue(EmailOtpState.Error(e))
                }
        }, onError = { e ->
            _otpState.postValue(EmailOtpState.Error(e))
        })
    }

    /**
     * To verify email otp
     */
    fun verifyEmailOtp(email: String?,
                       verificationCode: String) {
        _otpState.postValue(EmailOtpState.Verifying)
        launchSafely(block = {
            aliasRepository.verifyEmailOtp(email, verificationCode)
                .onSuccess {
                    _otpState.postValue(EmailOtpState.Verified)
                }
                .onFailure { e ->
                    if (e.message.isNullOrEmpty() || e.message == "Something went wrong") {
                        // A null, empty or exactly "Something went wrong" message counts as a
                        // wrong code. For example, a failure with a null message posts
                        // InvalidCode, while "Network timeout" posts Error.
                        _otpState.postValue(EmailOtpState.InvalidCode)
                    } else {
                        _otpState.postValue(EmailOtpState.Error(e))
                    }
                }
        }, onError = { e ->
            _otpState.postValue(EmailOtpState.Error(e))
        })
    }
    // endregion
}
