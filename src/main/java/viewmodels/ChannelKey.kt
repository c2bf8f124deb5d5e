package viewmodels

import notifications.OtpData

/** The key of channel [id] in a preference's `channels` map ([OtpData.getKey]). */
fun channelKey(id: Int): String = OtpData.getKey(id)
