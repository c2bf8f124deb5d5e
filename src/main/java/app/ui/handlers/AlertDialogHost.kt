package app.ui.handlers

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import sg.lanteto.alias.R

/**
 * A screen that shows the app's alert and loading dialogs on its context (a fragment's own
 * getContext() serves).
 */
interface AlertDialogHost {

    fun getContext(): Context?

    fun showLoadingDialog(): Dialog =
        AlertDialog.Builder(getContext()!!)
            .setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null))
            .setCancelable(false)
            .show()

    fun showAlert(
        title: String,
        message: String,
        buttonText: String,
        isCancelable: Boolean,
        onButtonClicked: () -> Unit,
    ) {
        AlertDialog.Builder(getContext()!!)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(buttonText) { _, _ -> onButtonClicked() }
            .show()
    }

    /** An alert with the message; with actionButtonText, that button runs onAction. */
    fun showAlertDialog(message: String?, actionButtonText: String? = null, onAction: () -> Unit = {}) {
        showAlertDialog(this, message, null, actionButtonText, true, onAction)
    }

    companion object {

        /** An alert with the message and an OK button. */
        fun showAlertDialog(host: AlertDialogHost, message: String?) {
            showAlertDialog(host, message, null, null, true) {}
        }

        /** A titled alert whose one button runs callback. */
        fun showAlertDialog(
            host: AlertDialogHost,
            title: String,
            message: String,
            buttonText: String,
            isCancelable: Boolean,
            callback: () -> Unit,
        ) {
            host.showAlert(title, message, buttonText, isCancelable, callback)
        }

        /** An alert whose positive button runs onPositive. */
        fun showAlertDialog(host: AlertDialogHost, message: String?, positiveText: String, onPositive: () -> Unit) {
            showAlertDialog(host, message, null, positiveText, false, onPositive)
        }

        /**
         * An alert whose secondary button (when given) runs callback; the primary one (OK when
         * null) only closes it, and isCloseVisible lets Back and outside taps close it too.
         */
        @JvmName("showAlertDialogWithActions")
        fun showAlertDialog(
            host: AlertDialogHost,
            message: String?,
            primaryText: String?,
            secondaryText: String?,
            isCloseVisible: Boolean,
            callback: () -> Unit,
        ) {
            val context = host.getContext()!!
            val builder = AlertDialog.Builder(context)
                .setMessage(message ?: context.getString(R.string.generic_error))
                .setCancelable(isCloseVisible)
                .setNegativeButton(primaryText ?: context.getString(android.R.string.ok), null)
            if (secondaryText != null) {
                builder.setPositiveButton(secondaryText) { _, _ -> callback() }
            }
            builder.show()
        }
    }
}
