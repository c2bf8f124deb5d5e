/*
 * Shows one switch per known notification channel of a preference passed in the intent, plus a
 * summary line naming the enabled channels. onCreate builds the switches from the channels map and
 * records enabled ones in selectedChannels. Each switch gets a NotificationChannelSwitchListener
 * carrying its view index, and the companion accessors expose the view model, the data and
 * selectedChannels so that listener can work with them and call refreshSummary. View-model state
 * updates then find the switch by that same index to stop its loading indicator.
 */
package sg.lanteto.alias.activities

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import app.binding.SwitchBinding
import app.binding.TwoPanelBinding
import app.AliasApplication
import alias.viewmodels.NotificationsPreferenceDetailViewModel
import notifications.NotificationChannels
import alias.viewmodels.PreferenceState as PreferenceUiState
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.NotificationsPreferencesData
import sg.dallatix.tangram.component.switchview.TangramSwitch
import slugs.PreferenceType
import app.ui.handlers.BaseDialogActivity
import app.ui.handlers.AlertDialogHost
import utils.makeStringList

internal class NotificationsPreferenceDetailActivity : BaseDialogActivity() {

    private lateinit var mBinding: TwoPanelBinding
    private val viewModel: NotificationsPreferenceDetailViewModel by viewModels()
    private lateinit var notificationsPreferencesData: NotificationsPreferencesData
    /**
     * Holds the lowercased display names of enabled channels, the names the summary lists.
     */
    private var selectedChannels = mutableListOf<String>()

    private fun addChannelView(
        inflater: LayoutInflater,
        channel: Map.Entry<String, Boolean>,
        viewIndex: Int,
        channelType: Int,
    ) {
        // Inflated without attaching, then added explicitly below so each switch is appended in
        // order.
        val switchContainer = SwitchBinding.inflate(inflater, mBinding.panel, false)
        val channelName = getString(NotificationChannels.getPrettyText(channelType))
        switchContainer.switchView.setLabel(channelName)
        switchContainer.switchView.setChecked(channel.value)
        switchContainer.switchView.setOnCheckedChangeListener(
            NotificationChannelSwitchListener(
                this, channelType, channelName, viewIndex
            )
        )
        mBinding.panel.addView(switchContainer.root)
        // Channels that start enabled are recorded here so the first summary already lists them.
        if (channel.value) {
            selectedChannels.add(channelName.lowercase())
        }
        // The tag equals the switch's position in the panel, because the panel is cleared first
        // and views are appended in index order.
        switchContainer.root.tag = viewIndex
    }

    private fun updateSummary() {
        when {
            selectedChannels.isEmpty() -> {
                // Preference type 3 gets its own wording both when nothing is selected and when
                // something is.
                if (viewModel.getSlug() == PreferenceType.getSlug(3)) {
                    mBinding.description.text = getString(R.string.preferences_subtitle_none_selected_upgrade)
                } else {
                    mBinding.description.text = getString(R.string.preferences_subtitle_none_selected)
                }
            }

            viewModel.getSlug() == PreferenceType.getSlug(3) -> {
                mBinding.description.text = getString(R.string.preferences_subtitle_upgrade)
            }

            else -> {
                val prefix = getString(R.string.preference_selected_format)
                // makeStringList joins the selected names after the prefix and a space.
                val formatted = SpannableString(prefix + " " + selectedChannels.makeStringList())
                // The bold span starts at prefix.length, so it covers the space and the joined
                // names but not the prefix; for a 9-character prefix it starts at index 9.
                formatted.setSpan(
                    StyleSpan(Typeface.BOLD), prefix.length, formatted.length,
                    0
                )
                mBinding.description.text = formatted
            }
        }
    }

    companion object {
        fun refreshSummary(activity: NotificationsPreferenceDetailActivity) {
            activity.updateSummary()
        }

        fun getViewModel(activity: NotificationsPreferenceDetailActivity) =
            activity.viewModel

        fun getNotificationsPreferencesData(activity: NotificationsPreferenceDetailActivity) =
            activity.notificationsPreferencesData

        fun getSelectedChannels(activity: NotificationsPreferenceDetailActivity) =
            activity.selectedChannels

        /**
         * Success and Error both stop the loading indicator on the switch at state.index, which
         * matches the viewIndex given to that switch; Error also shows the error message, and any
         * other state is ignored.
         */
        private fun handleUiState(activity: NotificationsPreferenceDetailActivity, state: PreferenceUiState) {
            when (state) {
                is PreferenceUiState.Success -> {
                    val switchView = activity.mBinding.panel.getChildAt(state.index) as TangramSwitch
                    switchView.setLoading(false)
                }
                is PreferenceUiState.Error -> {
                    val switchView = activity.mBinding.panel.getChildAt(state.index) as TangramSwitch
                    switchView.setLoading(false)
                    AlertDialogHost.showAlertDialog(activity, state.error.message)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate so they are in place before the base
        // class runs.
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        mBinding = TwoPanelBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        setToolbarTitle(getString(R.string.account))
        // Get the preference data from intent
        val preferenceData = intent.getParcelableExtra<NotificationsPreferencesData>("PARAM_PREFERENCE")
        if (preferenceData == null) {
            // Without preference data the activity closes, but the state observer below is still
            // registered.
            finish()
        } else {
            notificationsPreferencesData = preferenceData

            // Update subtitle with the preference title
            mBinding.subtitle.text = intent.getStringExtra("PARAM_TITLE")
            // A missing slug becomes an empty string, which matches no special slug in
            // updateSummary.
            viewModel.preferenceSlug = intent.getStringExtra("PARAM_SLUG") ?: ""

            // Clear existing views
            mBinding.panel.removeAllViews()

            // Initialize selectedChannels list
            selectedChannels = mutableListOf()
            // Create a switch for each known channel in the notificationsPreference.channels map
            val inflater = LayoutInflater.from(this)
            // viewIndex advances only when a switch is added, so it stays equal to the switch's
            // position in the panel.
            var viewIndex = 0
            // Switches appear in the map's iteration order; keys matching none of channels 1, 2, 3
            // or 4 are skipped and get no switch.
            for (channel in notificationsPreferencesData.channels) {
                // Map the channel key to its channel number
                when (channel.key) {
                    NotificationChannels.getKey(1) -> {
                        addChannelView(inflater, channel, viewIndex, 1)
                        viewIndex++
                    }
                    NotificationChannels.getKey(2) -> {
                        addChannelView(inflater, channel, viewIndex, 2)
                        viewIndex++
                    }
                    NotificationChannels.getKey(4) -> {
                        addChannelView(inflater, channel, viewIndex, 4)
                        viewIndex++
                    }
                    NotificationChannels.getKey(3) -> {
                        addChannelView(inflater, channel, viewIndex, 3)
                        viewIndex++
                    }
                }
            }
            // Runs once after all switches exist so the summary reflects every enabled channel.
            updateSummary()
        }

        // Observe UI state
        viewModel.preferenceState.observe(this) { state -> handleUiState(this, state) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button closes the screen; the call still falls through to the base handler.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
