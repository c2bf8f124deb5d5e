package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation
import sg.lanteto.alias.entity.response.NotificationsPreferencesData

/**
 * Every field defaults to null, so any subset can be set; dob is keyed as date_of_birth.
 */
data class UpdateProfileRequestData(
    val name:String? = null,
    @JsonKeyAnnotation("country_code")
    val countryCode:String? = null,
    @JsonKeyAnnotation("phone_number")
    val phoneNumber:String? = null,
    @JsonKeyAnnotation("date_of_birth")
    val dob:String? = null,
    val preferences:Map<String,NotificationsPreferencesData>? = null
)
