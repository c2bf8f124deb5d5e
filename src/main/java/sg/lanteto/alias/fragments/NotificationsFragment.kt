/*
 * Lists the user's notification preferences as one row per recognised category, each row saying
 * which delivery channels are switched on. onStart asks the view model to load the user.
 * onViewCreated starts observing state and sends a tracking event with a location from the hosting
 * activity. Every Loaded state rebuilds all rows from scratch, Idle shows loading, and Error
 * offers a retry that loads again. Tapping a row hands the whole preference map and the row's
 * category number to PreferenceClickListener.
 */
package sg.lanteto.alias.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import alias.viewmodels.ChannelLabels
import app.binding.ConstraintBinding
import app.binding.ScrollLinearBinding
import app.AliasApplication
import helpers.join
import viewmodels.NotificationsState
import viewmodels.NotificationsViewModel
import preferences.PreferenceKeys
import sg.lanteto.alias.R
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import app.ui.fragments.BaseDialogFragment
import app.ui.fragments.PreferenceClickListener
import views.hide

class NotificationsFragment : BaseDialogFragment<ScrollLinearBinding>() {
    private val viewModel: NotificationsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        content = ScrollLinearBinding.inflate(inflater, container, false)
        return content?.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen reloads the preferences.
        viewModel.loadUser()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.state.observe(viewLifecycleOwner, ::observeState)
        // The cast throws ClassCastException if any activity other than ManageProfileActivity
        // hosts this fragment.
        val callToActionLocation = (activity as ManageProfileActivity).getCallToActionLocation()
        viewModel.trackEvent(callToActionLocation)
    }

    private fun observeState(state: NotificationsState) {
        dismissDialog()

        when (state) {
            is NotificationsState.Idle -> showLoading()

            is NotificationsState.Loaded -> {
                // A null map is treated like an empty one and shows the no-notifications frame.
                val notificationData = state.filteredPreferences.orEmpty()
                // Returns without drawing anything when the binding is null.
                val currentContent = content ?: return

                if (notificationData.isEmpty()) {
                    currentContent.framePreferenceCategory.hide()
                    currentContent.frameNoNotifications.visibility = View.VISIBLE
                } else {
                    currentContent.frameNoNotifications.hide()
                    currentContent.framePreferenceCategory.visibility = View.VISIBLE
                    // Clearing first stops repeated Loaded states from stacking duplicate rows.
                    currentContent.framePreferenceCategory.removeAllViews()

                    val inflater = LayoutInflater.from(context)

                    for (entry in notificationData.entries) {
                        // Turns a preference key back into its category number 1 to 6; an entry
                        // whose key matches none of these is skipped and gets no row.
                        val category = when (entry.key) {
                            PreferenceKeys.key(1) -> 1
                            PreferenceKeys.key(2) -> 2
                            PreferenceKeys.key(3) -> 3
                            PreferenceKeys.key(4) -> 4
                            PreferenceKeys.key(5) -> 5
                            PreferenceKeys.key(6) -> 6
                            else -> continue
                        }

                        val itemBinding = ConstraintBinding.inflate(inflater, currentContent.framePreferenceCategory, false)

                        itemBinding.titleText.text = getString(PreferenceKeys.title(category))
                        // Category 3 replaces the title from PreferenceKeys.title with the email
                        // list name, and it also gets its own empty-selection text below.
                        if (category == 3) {
                            itemBinding.titleText.text = getString(R.string.email_list_name)
                        }

                        val messageMethods = mutableListOf<String>()
                        // Only channels set to true whose key matches a ChannelLabels code are
                        // listed. Unknown keys are dropped silently.
                        notificationData[PreferenceKeys.key(category)]?.channels?.entries?.forEach { channel ->
                            if (channel.value) {
                                // Looks up the ChannelLabels code whose key equals the channel key
                                // and maps it to a string resource through label; with no match
                                // the result is null and nothing is added.
                                val channelLabel = ChannelLabels.codes()
                                    .firstOrNull { ChannelLabels.key(it) == channel.key }
                                    ?.let(ChannelLabels::label)
                                channelLabel?.let {
                                    messageMethods.add(getString(it).lowercase())
                                }
                            }
                        }

                        // When no channel is active, category 3 shows the email-specific message
                        // and every other category shows the generic none-selected message.
                        if (messageMethods.isEmpty()) {
                            if (category == 3) {
                                itemBinding.descriptionText.text = getString(R.string.preference_no_email_selected)
                            } else {
                                itemBinding.descriptionText.text = getString(R.string.preference_none_selected)
                            }
                        } else {
                            val prefix = getString(R.string.preference_selected_format)
                            // One space separates the prefix from the joined channel names.
                            val text = "$prefix ${messageMethods.join()}"
                            val spannableString = SpannableString(text).apply {
                                // The span starts at prefix.length, which is the separating space,
                                // and runs to the end, so only the channel list is bold; with a
                                // 9-character prefix it covers index 9 through the last character.
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    prefix.length,
                                    length,
                                    0,
                                )
                            }
                            itemBinding.descriptionText.text = spannableString
                        }

                        // Each row's listener gets the full preference map, not just its own
                        // entry, plus the category number used to find it.
                        itemBinding.root.setOnClickListener(
                            PreferenceClickListener(notificationData, category, this),
                        )
                        currentContent.framePreferenceCategory.addView(itemBinding.root)
                    }
                }
            }

            is NotificationsState.Error -> showAlertDialog(
                message = state.error.message,
                actionButtonText = getString(R.string.retry),
            ) { viewModel.loadUser() }
        }
    }

    companion object
}
