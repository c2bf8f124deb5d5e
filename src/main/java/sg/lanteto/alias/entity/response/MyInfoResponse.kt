package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Properties without JsonKeyAnnotation use their own name as the JSON key. Annotated ones map
 * differently named keys.
 */
data class MyInfoResponse(
    val name: String,

    @JsonKeyAnnotation("date_of_birth")
    val dob: String,

    val gender: String,
    val nationality: String,

    @JsonKeyAnnotation("merdekagen")
    val isMerdekaGen: Boolean,

    @JsonKeyAnnotation("pioneergen")
    val isPioneerGen: Boolean,

    @JsonKeyAnnotation("residentialstatus")
    val residentialStatus: String,

    @JsonKeyAnnotation("regadd")
    val registeredAddress: RegisteredAddress
)
