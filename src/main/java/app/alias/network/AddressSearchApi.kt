package app.alias.network

import f8.f_2
import f8.t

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
