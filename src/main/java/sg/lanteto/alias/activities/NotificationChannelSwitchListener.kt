package sg.lanteto.alias.activities

import viewmodels.channelKey
import sg.dallatix.tangram.component.switchview.TangramSwitch

// The listener serves as the callback which notifies the activity when any of the notification channel toggle switches have been switched
class NotificationChannelSwitchListener(
    private val activity: NotificationsPreferenceDetailActivity,
    private val channelId: Int,
    private val channelName: String,
    private val position: Int
) : TangramSwitch.OnCheckedChangeListener {

    override fun onCheckedChanged(switch: TangramSwitch, isChecked: Boolean) {
        switch.setLoading(true)
        val notificationsPreferencesData = activity.notificationsPreferencesData
        // The shared preferences object is changed in place before it is sent, so the activity
        // already holds the new value.
        notificationsPreferencesData.channels[channelKey(channelId)] = isChecked
        // Names are lowercased on both add and remove, so a mixed-case name matches its earlier
        // entry.
        if (isChecked) activity.selectedChannels.add(channelName.lowercase()) else activity.selectedChannels.remove(channelName.lowercase())
        activity.viewModel.updatePreference(notificationsPreferencesData, position)
        activity.refreshSummary()
    }
}
