/*
 * Carries the restored and total point and amount figures that Gson decodes from JSON, and parcels
 * them as four floats. writeToParcel and createFromParcel use the same order: restored point,
 * restored amount, total point, total amount. All four are floats, so a mismatched order would not
 * fail and would silently swap values.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RestoreMembershipResponse(
    @SerializedName("restored_link_point")
    val restoredPoint: Float,
    @SerializedName("restored_amount")
    val restoredAmount: Float,
    @SerializedName("total_link_point")
    val totalPoint: Float,
    @SerializedName("total_amount")
    val totalAmount: Float
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(restoredPoint)
        parcel.writeFloat(restoredAmount)
        parcel.writeFloat(totalPoint)
        parcel.writeFloat(totalAmount)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RestoreMembershipResponse> {
        override fun createFromParcel(parcel: Parcel): RestoreMembershipResponse {
            return RestoreMembershipResponse(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<RestoreMembershipResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The framework finds this static field by its name, CREATOR, when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RestoreMembershipResponse> = Creator()
    }
}
