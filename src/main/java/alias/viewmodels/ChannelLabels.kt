package alias.viewmodels

import androidx.annotation.StringRes
import notifications.NotificationChannels

/** The notifications tab's name for the channels of [NotificationChannels]. */
object ChannelLabels {
    fun codes(): List<Int> = NotificationChannels.codes()

    fun key(code: Int): String = NotificationChannels.getKey(code)

    @StringRes
    fun label(code: Int): Int = NotificationChannels.getPrettyText(code)
}
