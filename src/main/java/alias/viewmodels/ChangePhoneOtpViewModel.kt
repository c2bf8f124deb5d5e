/*
 * Drives phone OTP sending and checking, in the same way as the email OTP flow. sendPhoneOtp and
 * verifyPhoneOtp each post an in-progress state, run the repository call inside launchSafely and
 * post the result to the shared phoneOtpState. Both methods write one LiveData, so a send and a
 * verify running together overwrite each other's states.
 */
package alias.viewmodels

import android.app.Application
import alias.repository.AliasRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View Model for change phone OTP
 */
internal class ChangePhoneOtpViewModel(
    application: Application,
    private val aliasRepository: AliasRepository
) : BaseViewModel(application) {

    // region Init

    // region LiveData
    private val _phoneOtpState = MutableLiveData<PhoneOtpState>()

    /**
     * Read-only view of _phoneOtpState; only this class posts to it.
     */
    val phoneOtpState: LiveData<PhoneOtpState>
        get() = _phoneOtpState
    // endregion
    // endregion

    // region Functions

    /**
     * To send OTP to an phone for verification
     */
    fun sendPhoneOtp(phoneNumber: String?) {
        // postValue may be called from any thread, so the same call works here and inside the
        // launched block.
        _phoneOtpState.postValue(PhoneOtpState.Sending)
        launchSafely(block = {
            aliasRepository.sendPhoneOtp(phoneNumber)
                .onSuccess {
                    _phoneOtpState.postValue(PhoneOtpState.Sent)
                }
                .onFailure { e ->
                    _phoneOtpState.postValue(PhoneOtpState.Error(e))
                }
        }, onError = { e ->
            _phoneOtpState.postValue(PhoneOtpState.Error(e))
        })
    }

    /**
     * To verify phone otp
     */
    fun verifyPhoneOtp(
        phone: String?,
        verificationCode: String) {
        // Verifying is posted first so the screen can show progress until Verified, InvalidCode or
        // Error arrives.
        _phoneOtpState.postValue(PhoneOtpState.Verifying)
        launchSafely(block = {
            aliasRepository.verifyPhoneOtp(phone, verificationCode)
                .onSuccess {
                    _phoneOtpState.postValue(PhoneOtpState.Verified)
                }
                .onFailure { e ->
                    if (e.message.isNullOrEmpty() || e.message == "Something went wrong") {
                        // A null, empty or exactly "Something went wrong" message is read as a
                        // wrong code. Any other message is passed on as Error.
                        _phoneOtpState.postValue(PhoneOtpState.InvalidCode)
                    } else {
                        _phoneOtpState.postValue(PhoneOtpState.Error(e))
                    }
                }
        }, onError = { e ->
            _phoneOtpState.postValue(PhoneOtpState.Error(e))
        })
    }
    // endregion
}
