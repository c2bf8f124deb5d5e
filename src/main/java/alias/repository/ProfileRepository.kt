package alias.repository

import app.alias.network.AddressSearchApi
import app.alias.network.LinkPlusService
import app.alias.network.ProfileApi
import app.featureflags.apiCall
import app.featureflags.toResult
import sg.lanteto.alias.entity.applycard.ApplyLinkCardResponse
import sg.lanteto.alias.entity.replacecard.ApplyReplaceLinkCardRequest
import sg.lanteto.alias.entity.replacecard.ReplaceLinkCardResponse
import sg.lanteto.alias.entity.response.AddressSearchResult
import sg.lanteto.alias.entity.response.PlusCardsResponse
import sg.lanteto.alias.entity.response.ResidentialAddress

/**
 * The user's address and Link+ cards: the address search service, the profile's residential
 * address and the cards calls of the Link+ service, each handed back as a Result.
 */
class ProfileRepository(
    private val addressSearchApi: AddressSearchApi,
    private val profileApi: ProfileApi,
    private val linkPlusService: LinkPlusService,
) {
    /** Addresses matching [query] (a postal code or text), with their details and coordinates. */
    suspend fun searchAddress(query: String): Result<AddressSearchResult> =
        apiCall { addressSearchApi.searchAddress(query, "Y", "Y") }.toResult()

    suspend fun submitAddress(address: ResidentialAddress): Result<Unit> =
        apiCall { profileApi.updateResidentialAddress(address) }.toResult()

    suspend fun getCards(): Result<PlusCardsResponse> = apiCall { linkPlusService.getCards() }.toResult()

    /** A new card sent to [address]; [linkTrackingId] is the user's email. */
    suspend fun applyCard(linkTrackingId: String, address: ResidentialAddress): Result<ApplyLinkCardResponse> =
        apiCall { linkPlusService.applyCard(linkTrackingId, address) }.toResult()

    suspend fun replaceCard(linkTrackingId: String?, request: ApplyReplaceLinkCardRequest): Result<ReplaceLinkCardResponse> =
        apiCall { linkPlusService.replaceCard(linkTrackingId, request) }.toResult()
}
