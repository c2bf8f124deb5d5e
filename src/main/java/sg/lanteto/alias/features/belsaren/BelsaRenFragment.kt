/*
 * Shows the Link+ profile summary inside ManageProfileActivity. When the view is created, it
 * subscribes a BelsaRenStateObserver (wrapped in EventObserver) to the view model's linkPlusState.
 * It then starts a LinkPlusDetailsLoader through launchCatching, with BelsaRenErrorHandler as the
 * failure path, and also calls loadDetails. Every state the loader or handler publishes comes back
 * through that observer, which calls showLinkPlusProfile once a response has loaded. The host
 * activity is cast to ManageProfileActivity without a check, so hosting this fragment anywhere
 * else throws ClassCastException.
 */
package sg.lanteto.alias.features.belsaren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.ui.fragments.BaseDialogFragment
import alias.viewmodels.EventObserver
import common.launchCatching
import app.binding.ScrollConstraintBinding
import app.AliasApplication
import views.show
import points.LinkPointsViewModel
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.TransactionHistoryActivity
import sg.lanteto.alias.entity.response.LinkPlusProfileResponse
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import sg.lanteto.alias.features.restoration.BelsaRenRestorationActivity
import java.text.SimpleDateFormat

/**
 * Link+ profile summary.
 *
 * Displays the points balance with its dollar value and the profile creation date.
 */
class BelsaRenFragment : BaseDialogFragment<ScrollConstraintBinding>() {

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so dependencies are in place before the base
        // class's attach work and before the lazy view model delegate is first read in
        // onViewCreated.
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ScrollConstraintBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Observe [LinkPlusState] updates
        viewModel
            .linkPlusState
            .observe(viewLifecycleOwner, EventObserver(BelsaRenStateObserver(fragment = this)))
        // Load the Link+ details
        viewModel.launchCatching(
            LinkPlusDetailsLoader(viewModel),
            BelsaRenErrorHandler(viewModel)
        )
        // Runs separately from the loader started above. It passes the host's call-to-action
        // location and the PARAM_CALL_TO_ACTION_SUBLOCATION extra, either of which is null when
        // the intent lacks it.
        viewModel.loadDetails(
            (activity as ManageProfileActivity).getCallToActionLocation(),
            (activity as ManageProfileActivity).intent.getStringExtra(
                "PARAM_CALL_TO_ACTION_SUBLOCATION")
        )
    }

    /**
     * Scoped to this fragment and created on first access with the injected factory.
     */
    private val viewModel by viewModels<LinkPointsViewModel> { viewModelFactory }

    companion object {
        const val INITIAL_INDEX: Int = 0

        @JvmStatic
        fun showLinkPlusProfile(
            fragment: BelsaRenFragment,
            response: LinkPlusProfileResponse
        ) {
            // Does nothing when binding is null, for example after the view has been destroyed.
            fragment.binding?.run {
                // Any exception thrown while filling the views, including requireContext on a
                // detached fragment or a createdAt value the date formatter rejects, falls through
                // to selecting the Profile tab.
                try {
                    rootView.show()
                    // Both values go through %s, so a balance of 1200 with a dollar value of 12
                    // renders as "1200 ($ 12)".
                    pointsText.text = String.format(
                        "%s (\$ %s)",
                        response.pool.balance,
                        response.pool.dollarValue
                    )
                    // The pattern gives a two-digit day, short month name and four-digit year,
                    // using the device's default locale.
                    valueText.text = fragment.requireContext().getString(
                        R.string.label_points_value,
                        SimpleDateFormat("dd MMM yyyy")
                            .format(response.userProfile.createdAt)
                    )
                    restoreLayout.setOnClickListener {
                        // Opens the restoration screen with a null second argument.
                        fragment.startActivity(BelsaRenRestorationActivity.createIntent(fragment.requireContext(), null))
                    }
                    pointsLayout.setOnClickListener {
                        fragment.startActivity(Intent(fragment.requireContext(), TransactionHistoryActivity::class.java))
                    }
                    // Finds the controller from the clicked view and pops one destination.
                    titleText.setOnClickListener { view: View ->
                        view.findNavController().navigateUp()
                    }
                } catch (e: Exception) {
                    // Fall back to the profile tab
                    (fragment.activity as? ManageProfileActivity)?.selectProfileTab()
                }

            }

        }
    }
}
