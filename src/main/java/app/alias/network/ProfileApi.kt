/*
 * Declares the Retrofit suspend endpoints for the user profile: reading, patching and deleting it,
 * changing password, email, phone and residential address, listing and removing Google and Apple
 * login connections, checking email availability and verifying MyInfo. Calls with no return type
 * give the caller nothing to read, while the others decode the response into the named entity.
 */
package app.alias.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query

import sg.lanteto.alias.entity.request.EmailVerificationRequestData
import sg.lanteto.alias.entity.request.PhoneVerificationRequestData
import sg.lanteto.alias.entity.request.UpdatePasswordRequestData
import sg.lanteto.alias.entity.request.UpdateProfileRequestData
import sg.lanteto.alias.entity.response.EmailAvailabilityResponse
import sg.lanteto.alias.entity.response.MyInfoResponse
import sg.lanteto.alias.entity.response.ProfileData
import sg.lanteto.alias.entity.response.ResidentialAddress
import sg.lanteto.alias.entity.response.SocialConnectionResponse

interface ProfileApi {
    @GET("/sdk/user/profile")
    suspend fun getProfile(): ProfileData

    /**
     * Shares its path with getProfile and updateProfile, so only the HTTP method, DELETE here,
     * selects the operation.
     */
    @DELETE("/sdk/user/profile")
    suspend fun deleteProfile()

    @PATCH("/sdk/user/profile")
    suspend fun updateProfile(
        @Body requestData: UpdateProfileRequestData,
    ): ProfileData

    @PATCH("/sdk/user/password")
    suspend fun updatePassword(
        @Body requestData: UpdatePasswordRequestData,
    ): ProfileData

    /**
     * Returns no value, so success shows only as the suspend call completing without an exception.
     */
    @PUT("/sdk/user/email")
    suspend fun updateEmail(
        @Body requestData: EmailVerificationRequestData,
    )

    @PUT("/sdk/user/phone")
    suspend fun updatePhoneNumber(
        @Body requestData: PhoneVerificationRequestData,
    )

    @GET("/sdk/social-login-connections")
    suspend fun getSocialConnections(): SocialConnectionResponse

    @DELETE("/sdk/social-login-connections/google-oauth2")
    suspend fun deleteGoogleConnection()

    @DELETE("/sdk/social-login-connections/apple")
    suspend fun deleteAppleConnection()

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null email sends the request
     * with no email parameter at all.
     */
    @GET("/sdk/pwl/availability/email")
    suspend fun checkEmailAvailability(
        @Query("email") email: String?,
    ): EmailAvailabilityResponse

    @PUT("/sdk/user/residential-address")
    suspend fun updateResidentialAddress(
        @Body address: ResidentialAddress,
    )

    @GET("/sdk/myinfo/verify")
    suspend fun verifyMyInfo(
        @Query("code") code: String,
        @Query("state") state: String,
        @Query("redirect_uri") uri: String,
        @Query("platform") platform: String,
    ): MyInfoResponse
}
