package alias.repository

import sg.lanteto.alias.entity.request.BaseProfile
import sg.lanteto.alias.entity.request.OtpType
import sg.lanteto.alias.entity.response.CardEligibilityResponse
import sg.lanteto.alias.entity.response.RestoreMembershipResponse

/**
 * Restoring a Link membership. The implementation's calls (getCardEligibility, restoreFrom…) are
 * reached by the view model under its own names (checkCardEligibility, restoreMembershipFrom…),
 * which take the nullable values it holds; a missing value goes as an empty one, which the server
 * refuses.
 */
interface LinkMembershipRestorationRepository {
    suspend fun getCardEligibility(cardNumber: String): Result<CardEligibilityResponse>

    suspend fun requestOtpForCardNumber(otpType: OtpType, cardNumber: String): Result<Unit>

    suspend fun requestOtpForEmail(email: String): Result<Unit>

    suspend fun requestOtpForPhoneNumber(phoneNumber: String): Result<Unit>

    suspend fun restoreFromCardNumber(
        otpType: OtpType,
        cardNumber: String,
        contact: String,
        profile: BaseProfile
    ): Result<RestoreMembershipResponse>

    suspend fun restoreFromEmail(email: String, code: String, profile: BaseProfile): Result<RestoreMembershipResponse>

    suspend fun restoreFromPhoneNumber(phoneNumber: String, code: String, profile: BaseProfile): Result<RestoreMembershipResponse>

    suspend fun restoreFromPreIssuedCardNumber(cardNumber: String, profile: BaseProfile): Result<RestoreMembershipResponse>

    suspend fun checkCardEligibility(cardNumber: String?) = getCardEligibility(cardNumber.orEmpty())

    suspend fun restoreMembershipFromCardNumber(otpType: OtpType, cardNumber: String, otp: String?, profile: BaseProfile) =
        restoreFromCardNumber(otpType, cardNumber, otp.orEmpty(), profile)

    suspend fun restoreMembershipFromEmail(email: String, otp: String?, profile: BaseProfile) =
        restoreFromEmail(email, otp.orEmpty(), profile)

    suspend fun restoreMembershipFromPhoneNumber(phoneNumber: String, otp: String?, profile: BaseProfile) =
        restoreFromPhoneNumber(phoneNumber, otp.orEmpty(), profile)

    suspend fun restoreMembershipFromPreIssuedCard(cardNumber: String?, profile: BaseProfile) =
        restoreFromPreIssuedCardNumber(cardNumber.orEmpty(), profile)
}
