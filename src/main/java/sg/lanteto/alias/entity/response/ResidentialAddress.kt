/*
 * Holds a residential address that Gson reads from snake_case JSON keys, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the nine fields as strings in
 * declaration order. The nested Creator, exposed through the static CREATOR field, reads them back
 * in that same order, so both sequences must change together.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ResidentialAddress(
    @SerializedName("block_number")
    val blockNumber: String,
    @SerializedName("road_name")
    val roadName: String,
    @SerializedName("building_name")
    val buildingName: String?,
    @SerializedName("full_address")
    val fullAddress: String?,
    @SerializedName("postal_code")
    val postalCode: String,
    @SerializedName("floor_number")
    val floorNumber: String?,
    @SerializedName("unit_number")
    val unitNumber: String?,
    @SerializedName("latitude")
    val lat: String?,
    @SerializedName("longitude")
    val long: String?
) : Parcelable {

    /**
     * Null fields are written as they are; reading depends only on position, not on names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blockNumber)
        parcel.writeString(roadName)
        parcel.writeString(buildingName)
        parcel.writeString(fullAddress)
        parcel.writeString(postalCode)
        parcel.writeString(floorNumber)
        parcel.writeString(unitNumber)
        parcel.writeString(lat)
        parcel.writeString(long)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ResidentialAddress> {
        override fun createFromParcel(parcel: Parcel): ResidentialAddress {
            // The non-null asserts on block number, road name and postal code throw if those slots
            // come back null, for example from a parcel that this writeToParcel did not produce.
            return ResidentialAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResidentialAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResidentialAddress> = Creator()
    }
}
