package app.alias.network

import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t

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
    @f_2("/sdk/user/profile")
    suspend fun getProfile(): ProfileData

    /**
     * Same path as getProfile and updateProfile, so the annotation alone selects the operation.
     */
    @b_2("/sdk/user/profile")
    suspend fun deleteProfile()

    @n_2("/sdk/user/profile")
    suspend fun updateProfile(
        @a_2 requestData: UpdateProfileRequestData,
    ): ProfileData

    /**
     * Responds with ProfileData, like updateProfile.
     */
    @n_2("/sdk/user/password")
    suspend fun updatePassword(
        @a_2 requestData: UpdatePasswordRequestData,
    ): ProfileData

    /**
     * No response body is read, and the same holds for updatePhoneNumber.
     */
    @p_2("/sdk/user/email")
    suspend fun updateEmail(
        @a_2 requestData: EmailVerificationRequestData,
    )

    @p_2("/sdk/user/phone")
    suspend fun updatePhoneNumber(
        @a_2 requestData: PhoneVerificationRequestData,
    )

    @f_2("/sdk/social-login-connections")
    suspend fun getSocialConnections(): SocialConnectionResponse

    /**
     * Each provider has its own fixed path segment.
     */
    @b_2("/sdk/social-login-connections/google-oauth2")
    suspend fun deleteGoogleConnection()

    @b_2("/sdk/social-login-connections/apple")
    suspend fun deleteAppleConnection()

    /**
     * The email is sent as a query parameter, not a body.
     */
    @f_2("/sdk/pwl/availability/email")
    suspend fun checkEmailAvailability(
        @t("email") email: String?,
    ): EmailAvailabilityResponse

    @p_2("/sdk/user/residential-address")
    suspend fun updateResidentialAddress(
        @a_2 address: ResidentialAddress,
    )

    /**
     * uri is sent under the key redirect_uri, and all four values are sent as query parameters.
     */
    @f_2("/sdk/myinfo/verify")
    suspend fun verifyMyInfo(
        @t("code") code: String,
        @t("state") state: String,
        @t("redirect_uri") uri: String,
        @t("platform") platform: String,
    ): MyInfoResponse
}
