/*
 * Holds a user profile whose snake_case JSON keys map onto Kotlin properties through Gson's
 * SerializedName. Identity rests only on uid: equals and hashCode ignore every other field, so two
 * profiles with the same uid but different details are equal, and they collide as set members or
 * map keys. The class also formats the MyInfo verification date for display and exposes constant
 * keys for associations and memberships.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat

data class ProfileData(
    val name: String,

    @SerializedName("country_code")
    val countryCode: String,

    @SerializedName("phone_number")
    var phoneNumber: String?,

    val email: String,

    val association: HashMap<String, String>?,

    val uid: String,

    @SerializedName("date_of_birth")
    val dob: String? = null,

    @SerializedName("phone_number_last_verified")
    val phoneNumberLastVerified: String? = null,

    @SerializedName("email_last_verified")
    val emailLastVerified: String? = null,

    @SerializedName("myinfo_last_verified")
    val myInfoLastVerified: String? = null,

    @SerializedName("residential_address")
    val residentialAddress: ResidentialAddress? = null,

    val preferences: Map<String, NotificationsPreferencesData>? = emptyMap(),

    val memberships: Map<String, Any>? = null,

    @SerializedName("myinfo_verified_attributes")
    val myInfoVerifiedAttributes: Map<String, Boolean>? = null

) {

    companion object {
        const val DEFAULT_PHONE_NUMBER = "00000000"
        const val ASSOCIATION_FAIRPRICE = "fairprice"
        const val ASSOCIATION_LINK_PLUS = "linkplus"

        const val MEMBERSHIP_UNION = "ntuc_union"
        const val MEMBERSHIP_DC = "fairprice_digital_club"
        const val MEMBERSHIP_JWC = "just_wine_club"
    }

    // Profiles are considered equal when their uid matches
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false
        other as ProfileData
        if (uid != other.uid) return false
        return true
    }

    /**
     * Converts myInfoLastVerified from yyyy-MM-dd to dd/MM/yyyy; empty when missing or unparsable.
     */
    fun getFormattedMyInfoVerificationDate(): String {
        var myInfoVerifiedDate: String? = null
        if (myInfoLastVerified != null) {
            // Any parse failure gives an empty string, so callers never see an exception or null.
            myInfoVerifiedDate = try {
                // Parsing reads from the start of the text and may ignore anything after the date,
                // such as a time part.
                val lastVerifyDate = SimpleDateFormat("yyyy-MM-dd").parse(
                    myInfoLastVerified
                )
                if (lastVerifyDate != null) {
                    SimpleDateFormat("dd/MM/yyyy").format(
                        lastVerifyDate
                    )
                } else ""
            } catch (e: ParseException) {
                ""
            }
        }
        return myInfoVerifiedDate ?: ""
    }

    override fun hashCode(): Int {
        // Matches equals, so profiles with the same uid always get the same hash.
        return uid.hashCode()
    }
}
