/*
 * Lists card types, each tied by Gson to a numeric string code, and maps each one to a drawable
 * and a display label. It is Parcelable by constant name: writeToParcel writes name and
 * createFromParcel looks it up with valueOf, so renaming a constant breaks reading parcels that
 * hold the old name. In getImageResource only three branches depend on the flag.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import sg.lanteto.alias.R

enum class PlusCardType(
) : Parcelable {
    /**
     * Gson matches JSON strings against these codes instead of the constant names; a code that
     * matches no constant comes back as null.
     */
    @SerializedName("810500")
    PLUS,
    @SerializedName("810501")
    PLUS_PERSO,
    @SerializedName("810300")
    NEBO,
    @SerializedName("810800")
    NTUC_PLUS,
    @SerializedName("830100")
    OCBC_NTUC_PLUS_VISA_CREDIT_DEBIT,
    @SerializedName("820100")
    OCBC_PLUS_VISA_CREDIT_DEBIT,
    @SerializedName("810503")
    UA_PLUS,
    @SerializedName("820200")
    TRUST_VISA,
    @SerializedName("830200")
    TRUST_NTUC_VISA;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlusCardType> {
        override fun createFromParcel(parcel: Parcel): PlusCardType {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and !!
            // throws on a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlusCardType?> {
            return arrayOfNulls(size)
        }
    }

    @DrawableRes
    fun getImageResource(isCardFaceRefreshEnabled: Boolean): Int {
        // The when has no else, so adding a constant will not compile until it gets a branch here
        // and in getName.
        return when (this) {
            PLUS, PLUS_PERSO, UA_PLUS ->
                if (isCardFaceRefreshEnabled) R.drawable.ic_plus else R.drawable.ic_plus_old

            NTUC_PLUS ->
                if (isCardFaceRefreshEnabled) R.drawable.ic_ntuc else R.drawable.ic_ntuc_old

            OCBC_PLUS_VISA_CREDIT_DEBIT ->
                R.drawable.ic_ocbc_visa_plus

            OCBC_NTUC_PLUS_VISA_CREDIT_DEBIT ->
                R.drawable.ic_ocbc_visa_ntuc

            NEBO -> if (isCardFaceRefreshEnabled) R.drawable.ic_nebo else R.drawable.ic_nebo_old

            TRUST_VISA -> R.drawable.ic_trust_plus
            TRUST_NTUC_VISA -> R.drawable.ic_trust_ntuc
        }
    }

    fun getName(): String {
        return when (this) {
            PLUS, PLUS_PERSO -> "Link card (formerly Plus! card)"
            NTUC_PLUS -> "NTUC card"
            OCBC_PLUS_VISA_CREDIT_DEBIT -> "OCBC Plus! Visa Credit/Debit card"
            OCBC_NTUC_PLUS_VISA_CREDIT_DEBIT -> "OCBC NTUC Visa Credit/Debit card"
            NEBO -> "nEbO card"
            UA_PLUS -> "NTUC Social Membership card"
            TRUST_VISA -> "Trust Link Credit/Debit card"
            TRUST_NTUC_VISA -> "NTUC Link Credit/Debit card"
        }
    }
}
