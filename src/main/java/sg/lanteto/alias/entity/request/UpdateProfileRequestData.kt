/*
 * Holds optional profile changes for Gson, with every field nullable and defaulting to null.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName
import sg.lanteto.alias.entity.response.NotificationsPreferencesData

/**
 * Gson leaves out null fields by default, so only the fields that are set reach the serialized
 * JSON.
 */
data class UpdateProfileRequestData(
    val name:String? = null,
    @SerializedName("country_code")
    val countryCode:String? = null,
    @SerializedName("phone_number")
    val phoneNumber:String? = null,
    @SerializedName("date_of_birth")
    val dob:String? = null,
    val preferences:Map<String,NotificationsPreferencesData>? = null
)
