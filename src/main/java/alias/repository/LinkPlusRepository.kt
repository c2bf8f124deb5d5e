package alias.repository

import app.alias.network.LinkPlusService
import app.featureflags.apiCall
import app.featureflags.toResult
import sg.lanteto.alias.entity.response.LinkPlusProfileResponse
import sg.lanteto.alias.entity.response.LinkPlusTransactionHistoryResponse

/**
 * The Link+ data of the signed-in user: each call is one request to [service], handed back as a
 * Result.
 */
class LinkPlusRepository(val service: LinkPlusService) {

    suspend fun getLinkPlusProfile(): Result<LinkPlusProfileResponse> =
        apiCall { service.getLinkPlusProfile() }.toResult()

    suspend fun getTransactionHistory(): Result<LinkPlusTransactionHistoryResponse> =
        apiCall { service.getTransactionHistory() }.toResult()
}
