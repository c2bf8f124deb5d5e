/*
 * Hosts the account screens in the NavHostFragment at R.id.container and wires the toolbar and
 * bottom navigation to its controller. A destination listener keeps the toolbar in step: top-level
 * tabs show the account title and close the screen, while deeper screens show their label and
 * navigate up. The starting tab comes from PARAM_DEFAULT_TAB, and extras that trigger a one-off
 * navigation are removed from the intent so a recreated activity does not repeat it. Fragments
 * call the public helpers to read the call-to-action location, switch to the Profile tab or show
 * and hide the Link+ tab, and every resume clears the aliases held by AliasViewModel.
 */
package sg.lanteto.alias.features.manageprofile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.setupWithNavController
import app.ui.handlers.BaseDialogActivity
import app.binding.LinearRelativeBinding
import app.AliasApplication
import profile.AliasViewModel
import sg.lanteto.alias.R

/**
 * Screen with in built bottom navigation for the following functions:
 *  - Profile
 *  - Link+
 *  - Notification
 *  - Settings
 */
class ManageProfileActivity : BaseDialogActivity() {

    /**
     * Read once per instance, so removing the extra later does not change the value this instance
     * already holds.
     */
    private val shouldShowCard: Boolean by lazy {
        intent.getBooleanExtra("PARAM_TO_VIEW_CARD", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so injected members are set before base-class setup and
        // before viewModelFactory is read.
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        // mBinding is lateinit and every later step reads it, so it must be set before
        // setContentView.
        this@ManageProfileActivity.mBinding = LinearRelativeBinding.inflate(LayoutInflater.from(this))
        // Configure activity views
        setContentView(this@ManageProfileActivity.mBinding.root)
        setToolbarTitle(getString(R.string.account))
        setToolbarNavigationIcon(R.drawable.ic_back)
        val toolbar = this@ManageProfileActivity.mBinding.toolbarLayout.toolbar as Toolbar
        // These destinations get no up arrow from AppBarConfiguration, and the listener below
        // gives them the account title.
        val topLevelDestinationIds = setOf(
            R.id.profileFragment,
            R.id.belsaRenFragment,
            R.id.notificationFragment,
            R.id.settingsFragment
        )
        // The fallback runs only when navigateUp cannot pop anything; it finishes the activity.
        val appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds,
            null,
            FinishActivityAction(this@ManageProfileActivity)
        )
        // Find the child navigation controller
        val navHost = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // The cast above throws if R.id.container holds anything other than a NavHostFragment.
        val navController = navHost.navController
        // Setup back navigation
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Setup bottom tab navigation
        this@ManageProfileActivity.mBinding.bottomNavigation.setupWithNavController(navController)
        // Top level destinations show the account title and a navigation icon that leaves the screen
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id in topLevelDestinationIds) {
                setToolbarTitle(getString(R.string.account))
                setToolbarNavigationIcon(R.drawable.ic_back)
                // Replaces setupWithNavController's click listener, so the back icon on a tab
                // leaves the screen.
                toolbar.setNavigationOnClickListener { finish() }
            } else {
                // A destination with no label shows "null", because toString on a null label gives
                // that text.
                setToolbarTitle(destination.label.toString())
                // Puts back setupWithNavController's navigate-up, which a tab replaced.
                toolbar.setNavigationOnClickListener { NavigationUI.navigateUp(navController, appBarConfiguration) }
            }
        }

        // A missing extra, or one of another type, becomes null and takes the empty branch, so no
        // tab is selected here.
        when (intent.getSerializableExtra("PARAM_DEFAULT_TAB") as? DefaultTabNavigation) {
            DefaultTabNavigation.PROFILE -> {
                val arguments = Bundle()
                // When PARAM_TO_PHONE is set, the current phone is passed as an argument, with an
                // empty string when that extra is absent.
                if (intent.getBooleanExtra("PARAM_TO_PHONE", false)) {
                    arguments.putString(
                        "PARAM_CURRENT_PHONE",
                        intent.getStringExtra("PARAM_CURRENT_PHONE") ?: ""
                    )
                    // A recreated activity must not open the phone editor again.
                    intent.removeExtra("PARAM_TO_PHONE")
                }
                // Setting selectedItemId makes the bottom navigation, wired by
                // setupWithNavController, navigate to the tab.
                this@ManageProfileActivity.mBinding.bottomNavigation.selectedItemId =
                    R.id.profileFragment
                // The Profile tab reads PARAM_CURRENT_PHONE from its arguments: it replaces the
                // tab shown with one that holds them.
                if (!arguments.isEmpty) {
                    // Popping profileFragment inclusively first swaps the existing entry for one
                    // carrying the phone argument instead of stacking a second copy.
                    navController.navigate(
                        R.id.profileFragment,
                        arguments,
                        NavOptions.Builder().setPopUpTo(R.id.profileFragment, true).build()
                    )
                }
            }
            DefaultTabNavigation.BELSAREN -> {
                this@ManageProfileActivity.mBinding.bottomNavigation.selectedItemId =
                    R.id.belsaRenFragment

                // Opens bindAnotherCardFragment on top of the Link+ tab once, then clears the flag
                // from the intent.
                if (shouldShowCard) {
                    intent.removeExtra("PARAM_TO_VIEW_CARD")
                    val nestedHostFragment =
                        supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
                    val nestedNavController = nestedHostFragment.navController
                    nestedNavController.navigate(R.id.bindAnotherCardFragment)
                }
            }
            DefaultTabNavigation.NOTIFICATIONS -> {
                this@ManageProfileActivity.mBinding.bottomNavigation.selectedItemId =
                    R.id.notificationFragment
            }
            DefaultTabNavigation.SETTINGS -> {
                this@ManageProfileActivity.mBinding.bottomNavigation.selectedItemId =
                    R.id.settingsFragment
            }
            else -> {

            }
        }
    }

    /**
     * hierarchy stands in for matchDestination, which navigation-ui keeps internal.
     */
    @SuppressLint("RestrictedApi")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController = findNavController(R.id.container)
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
        // Looks up the item in the current destination's parent graph; the !! operators throw when
        // there is no current destination or it has no parent.
        val destination = navController.currentDestination!!.parent!!.findNode(item.itemId)
        // Activity destinations use anim resources, while fragment destinations use animator
        // resources.
        if (destination is ActivityNavigator.Destination) {
            builder.setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }
        // Items outside the secondary category pop back to the graph's start destination, saving
        // the popped state; together with setRestoreState(true), each tab keeps its own back
        // stack.
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            builder.setPopUpTo(navController.graph.findStartDestination().id, false, true)
        }
        var handled = false
        try {
            // navigate throws IllegalArgumentException for an id the graph cannot reach, which
            // leaves handled false.
            navController.navigate(item.itemId, null, builder.build())
            // Counts as handled only if the new destination, or one of its parent graphs, has the
            // item's id.
            handled =
                navController.currentDestination?.hierarchy?.any { it.id == item.itemId } ?: false
        } catch (e: IllegalArgumentException) {

        }
        // Unhandled items fall back to the default menu handling.
        return handled || super.onOptionsItemSelected(item)
    }

    private val viewModel by viewModels<AliasViewModel> { viewModelFactory }

    override fun onResume() {
        super.onResume()
        // Clears the aliases every time the activity resumes, including the first time.
        viewModel.clearAliases()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when the controller has nothing to pop.
        return findNavController(R.id.container).navigateUp()
    }

    /**
     * Layout bindings of this screen
     */
    private lateinit var mBinding: LinearRelativeBinding

    fun getCallToActionLocation(): String? {
        return intent.getStringExtra("PARAM_CALL_TO_ACTION_LOCATION")
    }

    /**
     * Navigates through the bottom navigation's listener; BelsaRenFragment uses it when rendering
     * the profile fails.
     */
    fun selectProfileTab() {
        this@ManageProfileActivity.mBinding.bottomNavigation.selectedItemId =
            R.id.profileFragment
    }

    /**
     * Only changes visibility; a hidden item stays in the menu.
     */
    fun setBelsaRenTabVisible(isVisible: Boolean) {
        this@ManageProfileActivity.mBinding
            .bottomNavigation
            .menu
            .findItem(R.id.belsaRenFragment)
            .isVisible = isVisible
    }

    companion object
}
