package app.alias.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import sg.lanteto.alias.entity.applycard.ApplyLinkCardResponse
import sg.lanteto.alias.entity.replacecard.ApplyReplaceLinkCardRequest
import sg.lanteto.alias.entity.replacecard.ReplaceLinkCardResponse
import sg.lanteto.alias.entity.response.LinkPlusProfileResponse
import sg.lanteto.alias.entity.response.LinkPlusTransactionHistoryResponse
import sg.lanteto.alias.entity.response.PlusCardsResponse
import sg.lanteto.alias.entity.response.ResidentialAddress

/**
 * The Link+ API (base = AppConfiguration.getLinkPlusBaseUrl()). Its dates come in the formats
 * DateDeserializer reads.
 */
interface LinkPlusService {
    /** Points pool, cards and member-since date of the signed-in user. */
    @GET("/sdk/linkplus/profile")
    suspend fun getLinkPlusProfile(): LinkPlusProfileResponse

    @GET("/sdk/linkplus/transactions")
    suspend fun getTransactionHistory(): LinkPlusTransactionHistoryResponse

    @GET("/sdk/linkplus/cards")
    suspend fun getCards(): PlusCardsResponse

    /** A new card posted to [address]; the tracking id (the user's email) goes as a query. */
    @POST("/sdk/linkplus/cards/apply")
    suspend fun applyCard(
        @Query("link_tracking_id") linkTrackingId: String?,
        @Body address: ResidentialAddress,
    ): ApplyLinkCardResponse

    @POST("/sdk/linkplus/cards/replace")
    suspend fun replaceCard(
        @Query("link_tracking_id") linkTrackingId: String?,
        @Body request: ApplyReplaceLinkCardRequest,
    ): ReplaceLinkCardResponse
}
