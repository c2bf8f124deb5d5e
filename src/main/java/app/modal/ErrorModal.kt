/*
 * Builds and shows a one-button error dialog from values gathered by the nested builder.
 * Construction inflates the error layout, copies the builder's values into its views once and
 * wraps the view in an AlertDialog, so later builder changes do not reach a modal already built.
 * show() displays the dialog and then sizes its window, and the primary button runs the stored
 * action before dismissing.
 */
package app.modal

import app.screen.ScreenBreakpoints
import style.ContainedButtonColor
import util.ViewUtils
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.min
import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.button.ContainedButton

class ErrorModal(builder: ErrorModalBuilder) {
    private val context: Context = builder.context

    private var primaryAction: () -> Unit = {}

    private val dialog: Dialog

    /**
     * Each call shows the same dialog again and recomputes its width from the current display
     * metrics, so a changed screen size is picked up on the next call.
     */
    fun show() {
        dialog.show()
        // Width in dp: 1080 px at density 3.0 is 360 dp. At or above breakpointDp(MEDIUM) the mobile
        // width is used.
        val isMobile = context.resources.displayMetrics.widthPixels /
                context.resources.displayMetrics.density >= ScreenBreakpoints.breakpointDp(ScreenBreakpoints.MEDIUM)
        if (isMobile) {
            dialog.window?.setLayout(context.resources.getDimensionPixelSize(R.dimen.modal_width_mobile),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // Tablet width is capped by the screen: with a 600 px screen and a 720 px dimension
            // the window gets 600 px.
            dialog.window?.setLayout(
                min(context.resources.displayMetrics.widthPixels,
                    context.resources.getDimensionPixelSize(R.dimen.modal_width_tablet)),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    init {
        val mDialogView: View = LayoutInflater.from(context).inflate(R.layout.layout_error_modal, null)
        val icon: ImageView = mDialogView.findViewById(R.id.tangram_error_modal_icon)
        val title: TextView = mDialogView.findViewById(R.id.tangram_error_modal_title)
        val message: TextView = mDialogView.findViewById(R.id.tangram_error_modal_message)
        val primaryButton: ContainedButton = mDialogView.findViewById(R.id.tangram_error_modal_action_primary)
        // The listener goes through onPrimaryClick, which reads primaryAction only at click time,
        // so the assignment further down still takes effect.
        primaryButton.setOnClickListener { v: View -> this.onPrimaryClick(v) }
        dialog = AlertDialog.Builder(context).setView(mDialogView).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        primaryButton.setButtonText(builder.primaryText)
        title.text = builder.title
        // Null and the empty string both hide the message view; any other text shows it.
        if (!builder.message.isNullOrEmpty()) {
            message.visibility = View.VISIBLE
            message.text = builder.message
        } else ViewUtils.hide(message)
        primaryButton.setContainedButtonColor(builder.buttonColor)
        if (builder.iconResId != null) {
            // The !! is needed because iconResId is a var on another object, so Kotlin cannot
            // smart-cast it after the null check above.
            icon.setImageResource(builder.iconResId!!)
            icon.visibility = View.VISIBLE
        } else ViewUtils.hide(icon)

        primaryAction = builder.onPrimaryClick

        // False stops the back key and outside touches from dismissing the dialog, leaving the
        // primary button to close it.
        dialog.setCancelable(builder.cancelable)
    }

    /**
     * Runs the action before dismissing, so an action that throws leaves the dialog open.
     */
    private fun onPrimaryClick(view: View?) {
        primaryAction.invoke()
        dialog.dismiss()
    }

    /**
     * Setters are private, so values change only through the chaining methods, each returning this
     * same builder.
     */
    class ErrorModalBuilder(val context: Context) {
        var primaryText: String = ""
            private set
        var message: String? = null
            private set
        var title: String = ""
            private set
        var buttonColor: ContainedButtonColor = ContainedButtonColor.FAIRPRICE_BRAND
            private set
        var cancelable: Boolean = true
            private set
        var onPrimaryClick: () -> Unit = {}
            private set
        var iconResId: Int? = null
            private set

        fun build(): ErrorModal = ErrorModal(this)

        fun setCancelable(cancelable: Boolean): ErrorModalBuilder {
            this.cancelable = cancelable
            return this
        }

        fun setIconResId(iconResId: Int): ErrorModalBuilder {
            this.iconResId = iconResId
            return this
        }

        fun setMessage(text: String): ErrorModalBuilder {
            this.message = text
            return this
        }

        fun setButtonColor(color: ContainedButtonColor): ErrorModalBuilder {
            this.buttonColor = color
            return this
        }

        fun setPrimaryText(primaryText: String): ErrorModalBuilder {
            this.primaryText = primaryText
            return this
        }

        fun setOnPrimaryClick(action: () -> Unit): ErrorModalBuilder {
            this.onPrimaryClick = action
            return this
        }

        fun setTitle(title: String): ErrorModalBuilder {
            this.title = title
            return this
        }
    }
}
