package app.alias.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import sg.lanteto.alias.entity.request.LinkRestorationSendOtpForCardRequest
import sg.lanteto.alias.entity.request.LinkRestorationSendOtpForPhoneNumberRequest
import sg.lanteto.alias.entity.request.RestoreMembershipFromCardNumberRequest
import sg.lanteto.alias.entity.request.RestoreMembershipFromEmailRequest
import sg.lanteto.alias.entity.request.RestoreMembershipFromPhoneNumberRequest
import sg.lanteto.alias.entity.response.CardEligibilityResponse
import sg.lanteto.alias.entity.response.RestoreMembershipResponse

/**
 * Restoring a Link membership (base = AppConfiguration.getMembershipBaseUrl()): a card's
 * eligibility, one-time codes to the card's contacts, an email or a phone number, and the
 * restore calls that check them.
 */
interface LinkRestorationApi {
    @GET("/sdk/link-restoration/card-eligibility")
    suspend fun checkCardEligibility(
        @Query("can") cardNumber: String,
    ): CardEligibilityResponse

    @POST("/sdk/link-restoration/otp/card")
    suspend fun sendOtpForCard(
        @Body request: LinkRestorationSendOtpForCardRequest,
    )

    @POST("/sdk/link-restoration/otp/email")
    suspend fun sendOtpToEmail(
        @Body request: Map<String, String>,
    )

    @POST("/sdk/link-restoration/otp/phone")
    suspend fun sendOtpToPhone(
        @Body request: LinkRestorationSendOtpForPhoneNumberRequest,
    )

    @POST("/sdk/link-restoration/restore/card")
    suspend fun restoreMembershipByCard(
        @Body request: RestoreMembershipFromCardNumberRequest,
    ): RestoreMembershipResponse

    /** Type and code are null for a pre-issued card, so Gson leaves them out. */
    @POST("/sdk/link-restoration/restore/preissued-card")
    suspend fun restorePreissuedMembershipByCard(
        @Body request: RestoreMembershipFromCardNumberRequest,
    ): RestoreMembershipResponse

    @POST("/sdk/link-restoration/restore/email")
    suspend fun restoreMembershipByEmail(
        @Body request: RestoreMembershipFromEmailRequest,
    ): RestoreMembershipResponse

    @POST("/sdk/link-restoration/restore/phone")
    suspend fun restoreMembershipByPhone(
        @Body request: RestoreMembershipFromPhoneNumberRequest,
    ): RestoreMembershipResponse
}
