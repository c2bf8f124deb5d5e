/*
 * On click, looks up this preference's data by its slug and opens the notification preference
 * detail screen, passing that data, the preference's localized title and its slug as extras.
 */
package app.ui.fragments

import android.content.Intent
import android.view.View
import preferences.PreferenceMapper
import sg.lanteto.alias.activities.NotificationsPreferenceDetailActivity
import sg.lanteto.alias.entity.response.NotificationsPreferencesData
import sg.lanteto.alias.fragments.NotificationsFragment

class PreferenceClickListener(
    val data: Map<String, NotificationsPreferencesData>,
    val preference: Int,
    val fragment: NotificationsFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the map has no entry for this slug, the click does nothing.
        data[PreferenceMapper.slug(preference)]?.let { prefData ->
            val intent = Intent(fragment.context, NotificationsPreferenceDetailActivity::class.java).apply {
                putExtra("PARAM_PREFERENCE", prefData)
                putExtra("PARAM_TITLE", fragment.getString(PreferenceMapper.titleRes(preference)))
                putExtra("PARAM_SLUG", PreferenceMapper.slug(preference))
            }
            fragment.startActivity(intent)
        }
    }
}
