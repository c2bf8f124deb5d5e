package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName use their own name as the JSON key. Annotated ones map
 * differently named keys.
 */
data class MyInfoResponse(
    val name: String,

    @SerializedName("date_of_birth")
    val dob: String,

    val gender: String,
    val nationality: String,

    @SerializedName("merdekagen")
    val isMerdekaGen: Boolean,

    @SerializedName("pioneergen")
    val isPioneerGen: Boolean,

    @SerializedName("residentialstatus")
    val residentialStatus: String,

    @SerializedName("regadd")
    val registeredAddress: RegisteredAddress
)
