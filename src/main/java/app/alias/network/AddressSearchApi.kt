package app.alias.network

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t

import sg.lanteto.alias.entity.response.AddressSearchResult

interface AddressSearchApi {
    /**
     * The postal code goes out under the query key searchVal, and the two flags are sent as
     * strings.
     */
    @f_2("/commonapi/search")
    suspend fun searchAddress(
        @t("searchVal") postalCode: String,
        @t("returnGeom") returnGeom: String,
        @t("getAddrDetails") getAddrDetails: String,
    ): AddressSearchResult
}
