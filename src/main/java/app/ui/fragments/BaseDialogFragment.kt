/*
 * Base fragment holding a generic content object (also reachable as binding), one loading dialog,
 * a view cache and an injected view model factory. The factory must be assigned before any view
 * model is requested, since both the default factory and assistedViewModel read it. Destroying the
 * view clears content and the cache, so neither outlives its view.
 */
package app.ui.fragments

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.handlers.AlertDialogHost
import app.ui.handlers.BaseDialogActivity
import sg.lanteto.alias.R

abstract class BaseDialogFragment<T> : Fragment(), AlertDialogHost {

    protected var content: T? = null
    /** The screens' name for [content]. */
    protected var binding: T?
        get() = content
        set(value) {
            content = value
        }
    private var dialog: Dialog? = null
    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException, also
     * through defaultViewModelProviderFactory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** So a bare `by viewModels()` gets the injected factory too. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
    var viewCache = mutableMapOf<Int, View>()

    fun setMessageText(text: String) {
        // Searched in the activity's view tree, not this fragment's; if no such view exists, the
        // text is silently dropped.
        val progressText = requireActivity().findViewById<TextView>(R.id.progressDialogText)
        progressText?.let { it.text = text }
    }

    fun showDialog() {
        // A new dialog is built only when none exists or the last one is hidden, so repeated calls
        // do not stack dialogs.
        if (dialog == null || dialog?.isShowing == false) {
            dialog = showLoadingDialog()
        }
    }

    /** The screens' name for [showDialog]. */
    fun showLoading() = showDialog()

    /** This fragment's view model of type VM, built by [viewModelFactory]. */
    inline fun <reified VM : ViewModel> assistedViewModel(): Lazy<VM> = viewModels { viewModelFactory }

    fun dismissDialog() {
        // The reference is kept after dismissal; showDialog then sees it as not showing and builds
        // a fresh one.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        content = null
        clearViewCache()
    }

    override fun showAlert(
        title: String,
        message: String,
        buttonText: String,
        isCancelable: Boolean,
        onButtonClicked: () -> Unit,
    ) {
        super.showAlert(
            title,
            message,
            buttonText,
            isCancelable,
            onButtonClicked,
        )
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /** The host activity's toolbar title. */
    fun setTitle(title: String) {
        (activity as? BaseDialogActivity)?.setToolbarTitle(title)
    }
}
