/*
 * When a channel switch changes, this marks the switch as loading and stores the new state in the
 * activity's preferences data under channelKey(channelId). It then adds or removes the lowercase
 * channel name in the selected set, hands the data and position to the view model's
 * updatePreference, and refreshes the summary.
 */
package sg.lanteto.alias.activities

import viewmodels.channelKey
import sg.dallatix.tangram.component.switchview.TangramSwitch

// The listener serves as the callback which notifies the activity when any of the notification channel toggle switches have been switched
internal class NotificationChannelSwitchListener(
    private val activity: NotificationsPreferenceDetailActivity,
    private val channelId: Int,
    private val channelName: String,
    private val position: Int
) : TangramSwitch.OnCheckedChangeListener {

    override fun onCheckedChanged(switch: TangramSwitch, isChecked: Boolean) {
        switch.setLoading(true)
        val notificationsPreferencesData = NotificationsPreferenceDetailActivity.getNotificationsPreferencesData(activity)
        notificationsPreferencesData.channels[channelKey(channelId)] = isChecked
        val selectedChannels = NotificationsPreferenceDetailActivity.getSelectedChannels(activity)
        // Lowercasing on both add and remove keeps the set entries consistent whatever the casing
        // of channelName.
        if (isChecked) selectedChannels.add(channelName.lowercase()) else selectedChannels.remove(channelName.lowercase())
        NotificationsPreferenceDetailActivity.getViewModel(activity).updatePreference(notificationsPreferencesData, position)
        NotificationsPreferenceDetailActivity.refreshSummary(activity)
    }
}
