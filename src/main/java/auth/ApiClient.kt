package auth

import callback.TaskCallback
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.PasswordlessType
import com.auth0.android.callback.Callback
import com.auth0.android.request.Request

/**
 * The sign-in service's passwordless start: it sends a one-time code to an email address or phone
 * number. The code is checked later by the membership server (PUT /sdk/user/email, /sdk/user/phone).
 */
class ApiClient(private val client: AuthenticationAPIClient) {
    /** [type] is the caller's kind of request; the screens that follow ask for the code, so a code is sent. */
    fun requestEmailOtp(email: String?, type: Int, connection: String): OtpRequest =
        OtpRequest(client.passwordlessWithEmail(email.orEmpty(), PasswordlessType.CODE, connection))

    fun requestSmsOtp(phoneNumber: String, type: Int, connection: String): OtpRequest =
        OtpRequest(client.passwordlessWithSMS(phoneNumber, PasswordlessType.CODE, connection))

    class OtpRequest(private val request: Request<Void?, ApiException>) {
        /** Sends the request; the callback is called on the main thread. */
        fun addCallback(callback: TaskCallback<Void?, ApiException>) {
            request.start(object : Callback<Void?, ApiException> {
                override fun onSuccess(result: Void?) = callback.onSuccess(result)

                override fun onFailure(error: ApiException) = callback.onFailure(error)
            })
        }
    }
}
