/*
 * Implements the membership-restoration repository over the LinkRestorationApi service, covering
 * restoration by phone, email, card or pre-issued card, sending one-time codes, and checking card
 * eligibility. Every method builds a request from its arguments, runs the service call inside
 * apiCall, and hands the outcome to unwrapResult to get the Result it returns. The class keeps no
 * state of its own besides the injected service.
 */
package alias.repository

import app.alias.network.LinkRestorationApi
import app.featureflags.apiCall
import app.featureflags.unwrapResult
import sg.lanteto.alias.entity.request.BaseProfile
import sg.lanteto.alias.entity.request.LinkRestorationSendOtpForCardRequest
import sg.lanteto.alias.entity.request.LinkRestorationSendOtpForPhoneNumberRequest
import sg.lanteto.alias.entity.request.OtpType
import sg.lanteto.alias.entity.request.RestoreMembershipFromCardNumberRequest
import sg.lanteto.alias.entity.request.RestoreMembershipFromEmailRequest
import sg.lanteto.alias.entity.request.RestoreMembershipFromPhoneNumberRequest
import sg.lanteto.alias.entity.response.CardEligibilityResponse
import sg.lanteto.alias.entity.response.RestoreMembershipResponse

/**
 * The service is a public val, so callers holding this instance can reach the API directly as well
 * as through these methods.
 */
internal class LinkMembershipRestorationRepositoryImp(val service: LinkRestorationApi) :
    LinkMembershipRestorationRepository {
    override suspend fun restoreFromPhoneNumber(
        phoneNumber: String,
        code: String,
        profile: BaseProfile
    ): Result<RestoreMembershipResponse> {
        // The service call sits inside the apiCall block, so it runs there rather than before;
        // unwrapResult then turns what apiCall yields into the Result type.
        val response = apiCall {
            service.restoreMembershipByPhone(
                RestoreMembershipFromPhoneNumberRequest(
                    phoneNumber = phoneNumber,
                    verificationCode = code,
                    baseProfile = profile
                )
            )
        }
        return unwrapResult(response)
    }

    /**
     * Unlike the phone and email paths, this takes no verification code.
     */
    override suspend fun restoreFromPreIssuedCardNumber(
        cardNumber: String,
        profile: BaseProfile
    ): Result<RestoreMembershipResponse> {
        // Builds the same request type as restoreFromCardNumber, but with named arguments that
        // leave out otpType and contact, so those constructor parameters must have defaults.
        val response = apiCall {
            service.restorePreissuedMembershipByCard(
                RestoreMembershipFromCardNumberRequest(
                    cardNumber = cardNumber, baseProfile = profile
                )
            )
        }
        return unwrapResult(response)
    }

    override suspend fun requestOtpForPhoneNumber(phoneNumber: String): Result<Unit> {
        val response = apiCall {
            service.sendOtpToPhone(
                LinkRestorationSendOtpForPhoneNumberRequest(
                    phoneNumber = phoneNumber
                )
            )
        }
        return unwrapResult(response)
    }

    /**
     * Needs an otpType and the contact value, likely the one reached via requestOtpForCardNumber
     * with the same otpType.
     */
    override suspend fun restoreFromCardNumber(
        otpType: OtpType,
        cardNumber: String,
        contact: String,
        profile: BaseProfile
    ): Result<RestoreMembershipResponse> {
        // The request is built positionally, so these four arguments must stay in the
        // constructor's parameter order.
        val response = apiCall {
            service.restoreMembershipByCard(
                RestoreMembershipFromCardNumberRequest(
                    otpType, cardNumber, contact, profile
                )
            )
        }
        return unwrapResult(response)
    }

    override suspend fun requestOtpForEmail(email: String): Result<Unit> {
        // The body is a plain map with a single "email" key rather than a typed request class, so
        // the key spelling is the wire contract.
        val response = apiCall {
            service.sendOtpToEmail(
                mapOf(
                    "email" to email
                )
            )
        }
        return unwrapResult(response)
    }

    override suspend fun getCardEligibility(cardNumber: String): Result<CardEligibilityResponse> {
        val response = apiCall {
            // The card number goes to the service as a bare argument, not wrapped in a request
            // object.
            service.checkCardEligibility(cardNumber)
        }
        return unwrapResult(response)
    }

    override suspend fun restoreFromEmail(
        email: String,
        code: String,
        profile: BaseProfile
    ): Result<RestoreMembershipResponse> {
        val response = apiCall {
            service.restoreMembershipByEmail(
                RestoreMembershipFromEmailRequest(
                    email = email,
                    verificationCode = code,
                    baseProfile = profile
                )
            )
        }
        return unwrapResult(response)
    }

    /**
     * Returns Result of Unit: success carries no data, only whether the code was sent.
     */
    override suspend fun requestOtpForCardNumber(
        otpType: OtpType,
        cardNumber: String
    ): Result<Unit> {
        val response = apiCall {
            service.sendOtpForCard(
                LinkRestorationSendOtpForCardRequest(
                    type = otpType,
                    cardNumber = cardNumber
                )
            )
        }
        return unwrapResult(response)
    }

}
