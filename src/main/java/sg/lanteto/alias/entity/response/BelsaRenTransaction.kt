/*
 * Carries one transaction record and makes it Parcelable by hand. writeToParcel writes the five
 * fields in declaration order, and Creator reads them back in exactly that order, so any change to
 * one method must be mirrored in the other.
 */
package sg.lanteto.alias.entity.response

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class BelsaRenTransaction(
    val createdAt: Date,
    val type: String,
    val referenceNo: String,
    val description: String,
    val poolUnit: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Date goes in as a Serializable, which is why createFromParcel casts readSerializable
        // back to Date.
        out.writeSerializable(createdAt)
        out.writeString(type)
        out.writeString(referenceNo)
        out.writeString(description)
        out.writeString(poolUnit)
    }

    class Creator : Parcelable.Creator<BelsaRenTransaction> {
        override fun createFromParcel(parcel: Parcel): BelsaRenTransaction {
            return BelsaRenTransaction(
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BelsaRenTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BelsaRenTransaction> = Creator()
    }
}
