/*
 * Hosts the membership restoration flow in a navigation host whose graph is set in code, so the
 * optional prefilled card number reaches the start destination as an argument. createIntent writes
 * two extras, and onCreate reads them back under the same keys. The toolbar follows the nav
 * controller. Up from the start destination finishes the activity, and the back icon can be hidden
 * on the selection screen. Touch dispatch drops focus and the keyboard when a press lands outside
 * the focused text field.
 */
package sg.lanteto.alias.features.restoration

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.ui.handlers.BaseDialogActivity
import app.binding.IncludedContentBinding
import sg.lanteto.alias.R

class BelsaRenRestorationActivity : BaseDialogActivity() {

    private var hideBackButton: Boolean = false

    /**
     * On each ACTION_DOWN, the raw touch position is checked against the focused EditText's global
     * visible rect. A press outside it clears focus and hides the soft keyboard. The event is
     * still passed to super, so the tap reaches whatever was pressed.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private lateinit var mBinding: IncludedContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = IncludedContentBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        setToolbarTitle(getString(R.string.linkpass_membership))
        // Defaults to false when the extra is absent. It must be set before the destination
        // listener below is registered, because that listener reads it on its first call.
        hideBackButton = intent.getBooleanExtra(
            "should_hide_back_button",
            false
        )
        val fragment =
            supportFragmentManager.findFragmentById(R.id.link_points_host_fragment) as NavHostFragment
        val cardNumber = intent.getStringExtra("prefilled_card_number")
        // The graph is set here with its arguments (the layout names none: Navigation keeps a graph
        // set twice as it was), so the start destination can read prefilled_card_number, if given.
        run {
            fragment.navController.setGraph(
                R.xml.link_points_restoration_graph,
                bundleOf("prefilled_card_number" to cardNumber)
            )
        }
        val navController = fragment.navController
        // With no top-level destinations, every destination shows an up icon, including the start
        // one. Up at the start of the graph cannot navigate, so the fallback finishes the activity
        // and reports the event as handled.
        val config = AppBarConfiguration(
            emptySet(),
            fallbackOnNavigateUpListener = { finish(); true }
        )
        (mBinding.toolbarLayout.toolbar as Toolbar).setupWithNavController(navController, config)
        // Registered after setupWithNavController, so on each destination change it runs after the
        // toolbar's own listener has set the icon. That lets it clear the icon on the selection
        // screen when hideBackButton is true.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Hide toolbar navigation icon.
            if (destination.id == R.id.linkMembershipSelectionFragment && hideBackButton)
                findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = null
        }
    }

    companion object {

        /**
         * The extra keys must match those read in onCreate. A null cardNumber makes getStringExtra
         * return null, so the start destination gets a null argument and does not prefill.
         */
        fun createIntent(
            context: Context,
            cardNumber: String?,
            hideBackButton: Boolean = false
        ): Intent {
            return Intent(context, BelsaRenRestorationActivity::class.java).apply {
                putExtra("prefilled_card_number", cardNumber)
                putExtra("should_hide_back_button", hideBackButton)
            }
        }
    }
}
