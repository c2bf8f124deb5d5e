package app.ui.handlers

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import sg.lanteto.alias.R

/**
 * The activities' base: the toolbar's title and navigation icon, the loading dialog and alerts,
 * and the view-model factory that the dependency graph injects (also the default one, so a bare
 * `by viewModels()` gets it).
 */
abstract class BaseDialogActivity : AppCompatActivity(), AlertDialogHost {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var loadingDialog: Dialog? = null

    override fun getContext(): Context = this

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * The title on the included toolbar's title view, or on the action bar of a screen without one.
     * The toolbar's own title (which setupWithNavController sets) is cleared, so it shows once.
     */
    fun setToolbarTitle(title: String) {
        val titleView = findViewById<TextView>(R.id.toolbar_title)
        if (titleView != null) {
            titleView.text = title
            findViewById<Toolbar>(R.id.toolbar)?.title = null
        } else {
            supportActionBar?.title = title
        }
    }

    fun setToolbarNavigationIcon(@DrawableRes icon: Int) {
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(icon)
    }

    /** Shows the loading dialog and keeps it, so [dismissLoadingDialog] can close it. */
    override fun showLoadingDialog(): Dialog =
        super.showLoadingDialog().also {
            dismissLoadingDialog()
            loadingDialog = it
        }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
