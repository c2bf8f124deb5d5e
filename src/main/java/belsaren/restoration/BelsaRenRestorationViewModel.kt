/*
 * Drives a membership-restoration flow: ownership is proven through a card number, email or phone
 * number, an OTP is requested for that channel, and restoration is then submitted with the OTP.
 * Each public call first posts a UnitEvent to events, then runs the repository call through
 * launchSafely and posts a success or error event, so observers follow every outcome on one
 * LiveData. The OTP request methods record the channel and its inputs in lastOtpRequest, which
 * restoreMembership later reads, so an OTP request must come before restoreMembership. Pre-issued
 * cards skip the OTP step and are restored right after the eligibility check.
 */
package belsaren.restoration

import android.app.Application
import androidx.lifecycle.MutableLiveData
import alias.repository.LinkMembershipRestorationRepository
import belsaren.restoration.OtpField.CARD_NUMBER
import belsaren.restoration.OtpField.EMAIL
import belsaren.restoration.OtpField.OTP_TYPE
import belsaren.restoration.OtpField.PHONE_NUMBER
import sg.lanteto.alias.entity.request.BaseProfile
import sg.lanteto.alias.entity.request.OtpType
import sg.lanteto.alias.entity.response.RestoreMembershipResponse
import alias.viewmodels.BaseViewModel
import alias.viewmodels.UnitEvent
import alias.viewmodels.ViewEvent

class BelsaRenRestorationViewModel(
    application: Application,
    private val linkRestorationRepository: LinkMembershipRestorationRepository
) : BaseViewModel(application) {

    /**
     * The single stream for every outcome of the flow, including the UnitEvent posted at the start
     * of each call.
     */
    val events = MutableLiveData<ViewEvent<*>>()

    /**
     * The channel of the latest OTP request, with its inputs keyed by OtpField; each request
     * overwrites it, so a restore uses the channel asked for last.
     */
    lateinit var lastOtpRequest: Pair<RestorationType, Map<OtpField, String>>

    /** False until the first OTP request, so there is nothing yet to restore with or resend. */
    val isLastOtpRequestInitialized: Boolean
        get() = ::lastOtpRequest.isInitialized

    /** The card-number form submits through here: its eligibility is checked first. */
    fun submitCardNumber(cardNumber: String?) = checkCardEligibility(cardNumber)

    fun checkCardEligibility(cardNumber: String?) {
        // Posted before the repository call starts, so observers get an event for each attempt
        // before any result arrives.
        events.value = UnitEvent()

        launchSafely(
            block = {
                linkRestorationRepository.checkCardEligibility(cardNumber).run {
                    // A pre-issued card goes straight to restoration with no OTP; any other
                    // eligible card is reported as a CardEligibilityEvent.
                    getOrNull()?.also {
                        if (it.preIssued == true) {
                            restoreMembershipFromPreIssuedCard(cardNumber)
                        } else {
                            events.value = CardEligibilityEvent(it)
                        }
                    }

                    // A failed Result is reported here, while exceptions thrown outside the Result
                    // reach onError, so both paths end in the same error event.
                    exceptionOrNull()?.also { events.value = CardEligibilityErrorEvent(it) }
                }
            },
            onError = { events.value = CardEligibilityErrorEvent(it) }
        )
    }

    fun requestOtpForCardNumber(
        otpType: OtpType,
        cardNumber: String
    ) {
        events.value = UnitEvent()

        // Stored before the call is launched, so the record changes even if the OTP request then
        // fails. The OTP type is kept in string form and read back with OtpType.valueOf when
        // restoring.
        lastOtpRequest = Pair(
            RestorationType.CARD_NUMBER,
            mapOf(
                OTP_TYPE to otpType.toString(),
                CARD_NUMBER to cardNumber
            )
        )

        launchSafely(
            block = {
                linkRestorationRepository.requestOtpForCardNumber(otpType, cardNumber).run {
                    getOrNull()?.also { events.value = CardOtpSentEvent() }
                    exceptionOrNull()?.also { events.value = CardOtpErrorEvent(it) }
                }
            },
            onError = { events.value = CardOtpErrorEvent(it) },
        )
    }

    fun requestOtpForEmail(email: String) {
        events.value = UnitEvent()

        lastOtpRequest = Pair(RestorationType.EMAIL, mapOf(EMAIL to email))

        launchSafely(
            block = {
                linkRestorationRepository.requestOtpForEmail(email)
                    .run {
                        getOrNull()?.also { events.value = EmailOtpSentEvent() }
                        exceptionOrNull()?.also { events.value = EmailOtpErrorEvent(it) }
                    }
            },
            onError = { events.value = EmailOtpErrorEvent(it) },
        )
    }

    fun requestOtpForPhoneNumber(phoneNumber: String) {
        events.value = UnitEvent()

        lastOtpRequest = Pair(RestorationType.PHONE_NUMBER, mapOf(PHONE_NUMBER to phoneNumber))

        launchSafely(
            block = {
                linkRestorationRepository.requestOtpForPhoneNumber(phoneNumber)
                    .run {
                        getOrNull()?.also { events.value = PhoneOtpSentEvent() }
                        exceptionOrNull()?.also { events.value = PhoneOtpErrorEvent(it) }
                    }
            },
            onError = { events.value = PhoneOtpErrorEvent(it) },
        )
    }

    fun restoreMembership(baseProfile: BaseProfile, otp: String?) {
        // Fails synchronously when no OTP has been requested yet, before any event is posted.
        if (!::lastOtpRequest.isInitialized) {
            throw IllegalArgumentException("lastOtpRequest variable has not been initialized")
        }

        events.value = UnitEvent()

        launchSafely(
            block = {
                when (lastOtpRequest.first) {
                    RestorationType.CARD_NUMBER -> restoreMembershipFromCardNumber(baseProfile, otp)
                    RestorationType.EMAIL -> restoreMembershipFromEmail(baseProfile, otp)
                    RestorationType.PHONE_NUMBER -> restoreMembershipFromPhoneNumber(baseProfile, otp)
                }.run {
                    getOrNull()?.also { events.value = MembershipRestoredEvent(it) }
                    exceptionOrNull()?.also { events.value = RestoreMembershipErrorEvent(it) }
                }
            },
            onError = { events.value = RestoreMembershipErrorEvent(it) },
        )
    }

    private suspend fun restoreMembershipFromCardNumber(profile: BaseProfile, otp: String?): Result<RestoreMembershipResponse> {
        // getValue throws on a missing key; requestOtpForCardNumber always stores both keys.
        val type = OtpType.valueOf(lastOtpRequest.second.getValue(OTP_TYPE))
        val cardNumber = lastOtpRequest.second.getValue(CARD_NUMBER)
        return linkRestorationRepository.restoreMembershipFromCardNumber(type, cardNumber, otp, profile)
    }

    private suspend fun restoreMembershipFromEmail(profile: BaseProfile, otp: String?): Result<RestoreMembershipResponse> {
        val email = lastOtpRequest.second.getValue(EMAIL)
        return linkRestorationRepository.restoreMembershipFromEmail(email, otp, profile)
    }

    private suspend fun restoreMembershipFromPhoneNumber(profile: BaseProfile, otp: String?): Result<RestoreMembershipResponse> {
        val phoneNumber = lastOtpRequest.second.getValue(PHONE_NUMBER)
        return linkRestorationRepository.restoreMembershipFromPhoneNumber(phoneNumber, otp, profile)
    }

    private suspend fun restoreMembershipFromPreIssuedCard(cardNumber: String?): Result<RestoreMembershipResponse> {
        // No profile reaches this path, so BaseProfile.RESTORING is used. Events are posted here
        // because the caller ignores the returned Result.
        val result = linkRestorationRepository.restoreMembershipFromPreIssuedCard(cardNumber, BaseProfile.RESTORING)
        result.getOrNull()?.also { events.value = MembershipRestoredEvent(it) }
        result.exceptionOrNull()?.also { events.value = RestoreMembershipErrorEvent(it) }
        return result
    }
}
