/*
 * Shows whether Apple and Google accounts are linked, and confirms each disconnect in a modal
 * before acting on it. The fragment observes the view model's uiState and passes each state to the
 * companion's handleState. handleState toggles a loading dialog, sets the label, icon, frame and
 * click handler for each account, or shows a retry alert. Loading starts with loadProfile in
 * onViewCreated and with refresh on every onResume. An OK result for request 1002 starts a logout
 * and finishes the host activity with RESULT_OK.
 */
package sg.lanteto.alias.features.settings

import accountsettings.SettingsState
import accountsettings.SettingsViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.ui.fragments.BaseDialogFragment
import app.ui.handlers.ClickRouter
import app.ui.handlers.AlertDialogHost
import app.ui.handlers.NavigationClickListener
import app.binding.ItemDetailBinding
import app.AliasApplication
import views.hide
import views.show
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.modal.Modal.ModalBuilder
import sg.lanteto.alias.R
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import style.ContainedButtonColor

/**
 * Settings screen showing the connected Apple and Google accounts
 * and letting the user disconnect them.
 */
class SettingsFragment : BaseDialogFragment<ItemDetailBinding>() {

    companion object {

        private fun handleState(
            fragment: SettingsFragment,
            state: SettingsState,
        ) {
            // Every state first dismisses the loading dialog, so Loading shows it again and Loaded
            // or Failed leave it closed.
            fragment.dismissDialog()

            when (state) {
                is SettingsState.Loading -> fragment.showDialog()

                is SettingsState.Loaded -> {
                    val data = state.response
                    fragment.content?.let { binding ->
                        binding.frameApple.show()
                        binding.frameGoogle.show()

                        // labelMain reports the Apple account. The geyser colour marks connected
                        // and country marks not connected.
                        if (data.apple != null) {
                            binding.labelMain.text = fragment.getString(R.string.connected)
                            binding.labelMain.setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.geyser
                                ),
                            )
                            binding.ivAppleVerified.show()
                            // The disconnect click is attached only while the account is
                            // connected. The else branch clears it, so a hidden frame keeps no old
                            // handler.
                            binding.frameApple.setOnClickListener { view ->
                                onDisconnectAppleClicked(fragment, view)
                            }
                            binding.frameApple.show()
                        } else {
                            binding.labelMain.text = fragment.getString(R.string.not_connected)
                            binding.labelMain.setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.country
                                ),
                            )
                            binding.frameApple.setOnClickListener(null)
                            binding.frameApple.hide()
                            binding.ivAppleVerified.hide()
                        }

                        // Mirrors the Apple branch, using labelSub, ivGoogleVerified and
                        // frameGoogle.
                        if (data.google != null) {
                            binding.labelSub.text = fragment.getString(R.string.connected)
                            binding.labelSub.setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.geyser
                                ),
                            )
                            binding.ivGoogleVerified.show()
                            binding.frameGoogle.setOnClickListener { view ->
                                onDisconnectGoogleClicked(fragment, view)
                            }
                            binding.frameGoogle.show()
                        } else {
                            binding.labelSub.text = fragment.getString(R.string.not_connected)
                            binding.labelSub.setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.country
                                ),
                            )
                            binding.ivGoogleVerified.hide()
                            binding.frameGoogle.setOnClickListener(null)
                            binding.frameGoogle.hide()
                        }
                    }
                }

                is SettingsState.Failed -> {
                    // Retry calls viewModel.refresh, the same call onResume makes.
                    AlertDialogHost.showAlertDialog(
                        host = fragment,
                        message = state.exception.message,
                        positiveText = fragment.getString(R.string.retry),
                        onPositive = { fragment.viewModel.refresh() },
                    )
                }
            }
        }

        private fun onDisconnectAppleClicked(
            fragment: SettingsFragment,
            view: View,
        ) {
            // Builds a confirmation modal in which only the destructive primary button acts. No
            // secondary click handler is set.
            val dialogBuilder = ModalBuilder(fragment.requireContext())
            dialogBuilder.setMessage(fragment.getString(R.string.disconnect_apple_message))
            dialogBuilder.setTitle(fragment.getString(R.string.disconnect_apple_title))
            dialogBuilder.setPrimaryColor(ContainedButtonColor.DESTRUCTIVE)
            dialogBuilder.setPrimaryText(fragment.getString(R.string.disconnect))
            dialogBuilder.setSecondaryColor(ContainedButtonColor.GREY)
            dialogBuilder.setSecondaryText(fragment.getString(R.string.keep_it_connected))
            // The labels on screen change only when the view model publishes a new uiState that
            // handleState renders.
            dialogBuilder.setOnPrimaryClick {
                fragment.viewModel.disconnectApple()
            }

            dialogBuilder.build().show()
        }

        private fun onDisconnectGoogleClicked(
            fragment: SettingsFragment,
            view: View,
        ) {
            // The same modal as the Apple one, with Google strings and disconnectGoogle.
            val dialogBuilder = ModalBuilder(fragment.requireContext())
            dialogBuilder.setMessage(fragment.getString(R.string.disconnect_google_message))
            dialogBuilder.setTitle(fragment.getString(R.string.disconnect_google_title))
            dialogBuilder.setPrimaryColor(ContainedButtonColor.DESTRUCTIVE)
            dialogBuilder.setPrimaryText(fragment.getString(R.string.disconnect))
            dialogBuilder.setSecondaryColor(ContainedButtonColor.GREY)
            dialogBuilder.setSecondaryText(fragment.getString(R.string.keep_it_connected))
            dialogBuilder.setOnPrimaryClick {
                fragment.viewModel.disconnectGoogle()
            }

            dialogBuilder.build().show()
        }
    }

    /**
     * Scoped to this fragment, unlike the activity-scoped view model in the restoration screens.
     */
    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.content = ItemDetailBinding.inflate(inflater, container, false)
        return this.content?.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume updates the connection status when the user returns from
        // another screen.
        this.viewModel.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // layoutExtra and layoutHeader are nullable in the binding, so their listeners attach only
        // when the layout has those views.
        this.content?.let { binding ->
            binding.layoutExtra?.setOnClickListener(NavigationClickListener(this, 5))
        }

        this.content?.let { binding ->
            binding.layoutHeader?.setOnClickListener(ClickRouter(this, 8))
        }

        // Observation is tied to the view lifecycle, so states stop arriving after the view is
        // destroyed.
        this.viewModel.uiState.observe(this.getViewLifecycleOwner()) { state ->
            handleState(this, state)
        }

        // Casts the host to ManageProfileActivity, so this line throws in any other host.
        this.viewModel.loadProfile((this.activity as ManageProfileActivity).getCallToActionLocation())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // On an OK result for request 1002, logout is launched in a coroutine. The activity then
        // returns RESULT_OK with the data, or an empty Intent, and finishes at once without
        // waiting for the logout.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            this.activity?.let { hostActivity ->
                GlobalScope.launch {
                    this@SettingsFragment.viewModel.repository.logout(hostActivity, false)
                }
                hostActivity.setResult(Activity.RESULT_OK, data ?: Intent())
                hostActivity.finish()
            }
        }
    }
}
