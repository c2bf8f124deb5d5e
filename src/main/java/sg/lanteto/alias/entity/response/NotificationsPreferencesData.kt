/*
 * Holds a map from channel keys to on/off flags and lets Android pass it through a Parcel.
 * writeToParcel writes the entry count, then each key followed by 1 or 0, and CREATOR reads that
 * same sequence back in the same order to rebuild the map.
 */
package sg.lanteto.alias.entity.response

import android.os.Parcel
import android.os.Parcelable

data class NotificationsPreferencesData(
    val channels: HashMap<String,Boolean>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            val size = channels.size
            writeInt(size)
            for ((key, value) in channels) {
                writeString(key)
                writeInt(if (value) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsPreferencesData> {
        override fun createFromParcel(parcel: Parcel): NotificationsPreferencesData {
            parcel.run {
                val channelCount = readInt()
                val channels = HashMap<String, Boolean>(channelCount)
                for (i in 0 until channelCount) {
                    // The !! throws if a null string is read, so the read order must stay in step
                    // with the write order above.
                    val channelKey = readString()!!
                    // Any nonzero int reads as true, which covers the 1 written for true.
                    val isSubscribed = readInt() != 0
                    channels[channelKey] = isSubscribed
                }
                return NotificationsPreferencesData(channels)
            }
        }

        override fun newArray(size: Int): Array<NotificationsPreferencesData?> {
            return arrayOfNulls(size)
        }
    }
}
