package notifications

import androidx.annotation.StringRes
import sg.lanteto.alias.R

/**
 * The channels a notification preference is sent through, numbered from 1: each one's key in a
 * preference's `channels` map of the profile, and its display name.
 */
object NotificationChannels {
    private val KEYS = arrayOf("email", "sms", "push", "whatsapp")
    private val LABELS = intArrayOf(R.string.channel_email, R.string.channel_sms, R.string.channel_push, R.string.channel_whatsapp)

    fun codes(): List<Int> = (1..KEYS.size).toList()

    fun getKey(code: Int): String = KEYS[code - 1]

    @StringRes
    fun getPrettyText(code: Int): Int = LABELS[code - 1]
}
