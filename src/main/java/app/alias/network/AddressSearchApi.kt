/*
 * Declares one Retrofit suspend GET that sends a search value and two string flags as query
 * parameters and returns an AddressSearchResult.
 */
package app.alias.network

import retrofit2.http.GET
import retrofit2.http.Query

import sg.lanteto.alias.entity.response.AddressSearchResult

interface AddressSearchApi {
    @GET("/commonapi/search")
    suspend fun searchAddress(
        @Query("searchVal") postalCode: String,
        @Query("returnGeom") returnGeom: String,
        @Query("getAddrDetails") getAddrDetails: String,
    ): AddressSearchResult
}
