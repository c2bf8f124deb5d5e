package viewmodels

import notifications.NotificationChannels

/** The key of channel [id] in a preference's `channels` map ([NotificationChannels.getKey]). */
fun channelKey(id: Int): String = NotificationChannels.getKey(id)
