/*
 * Builds and shows a dialog with a title, an optional message and icon, and one or two buttons,
 * from values gathered by the nested builder or the companion's block form. Construction inflates
 * the layout, copies the builder's values into the views once and wraps the view in an
 * AlertDialog. show() displays it and sizes its window; each button runs its stored action and
 * then dismisses.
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
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.min
import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.button.ContainedButton

class Modal(builder: ModalBuilder) {
    private val context: Context = builder.context

    private var onPrimaryClick: () -> Unit = {}

    private var onSecondaryClick : () -> Unit = {}

    private val dialog: Dialog

    /**
     * Recomputes the width on every call from the current display metrics, after the dialog is
     * shown.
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
            // Tablet width never exceeds the screen: a 600 px screen with a 720 px dimension gives
            // 600 px.
            dialog.window?.setLayout(
                min(context.resources.displayMetrics.widthPixels,
                    context.resources.getDimensionPixelSize(R.dimen.modal_width_tablet)),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    init {
        val mDialogView = LayoutInflater.from(context).inflate(R.layout.layout_modal, null)
        val title: TextView = mDialogView.findViewById(R.id.tangram_modal_title)
        val message: TextView = mDialogView.findViewById(R.id.tangram_modal_message)
        val primaryButton: ContainedButton = mDialogView.findViewById(R.id.tangram_modal_action_primary)
        val secondaryButton: ContainedButton = mDialogView.findViewById(R.id.tangram_modal_action_secondary)
        val cover: ImageView = mDialogView.findViewById(R.id.tangram_modal_image)
        val icon: ImageView = mDialogView.findViewById(R.id.tangram_modal_icon)
        primaryButton.setOnClickListener { v: View -> this.onPrimaryClick(v) }
        // Both listeners call the private functions, which read the click properties only when
        // tapped, so the assignments near the end of init still apply.
        secondaryButton.setOnClickListener { v: View -> onSecondaryClick(v) }
        dialog = AlertDialog.Builder(context).setView(mDialogView).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        primaryButton.setButtonText(builder.primaryText)
        // The secondary button appears only for non-null, non-empty text; otherwise it is hidden,
        // though its color is still applied below.
        if (!builder.secondaryText.isNullOrEmpty()) {
            secondaryButton.visibility = View.VISIBLE
            secondaryButton.setButtonText(builder.secondaryText)
        } else ViewUtils.hide(secondaryButton)
        title.text = builder.title
        if (!builder.message.isNullOrEmpty()) {
            message.visibility = View.VISIBLE
            message.text = builder.message
        } else ViewUtils.hide(message)
        primaryButton.setContainedButtonColor(builder.primaryColor)
        secondaryButton.setContainedButtonColor(builder.secondaryColor)
        cover.scaleType = builder.scaleType
        ViewUtils.hide(cover)
        if (builder.icon != null) {
            // The !! follows from icon being a var on another object, which Kotlin will not
            // smart-cast after the null check.
            icon.setImageDrawable(builder.icon!!)
            icon.visibility = View.VISIBLE
        } else ViewUtils.hide(icon)

        onPrimaryClick = builder.onPrimaryClick
        onSecondaryClick = builder.onSecondaryClick

        // False blocks dismissal by the back key and outside touches, leaving the buttons to close
        // the dialog.
        dialog.setCancelable(builder.cancelable)
    }

    /**
     * Shares its name with the property; a call with a View argument resolves to this function,
     * while invoke() reaches the stored lambda.
     */
    private fun onPrimaryClick(view: View?) {
        onPrimaryClick.invoke()
        dialog.dismiss()
    }

    /**
     * Runs the action first, so an action that throws leaves the dialog open.
     */
    private fun onSecondaryClick(view: View?) {
        onSecondaryClick.invoke()
        dialog.dismiss()
    }

    /**
     * Lets callers write Modal.build(ctx) { setTitle("Oops"); setPrimaryText("OK") }.show(); the
     * block must use the setter methods, since the builder's properties have private setters.
     */
    companion object {
        /** A modal set up by [block]. */
        fun build(context: Context, block: ModalBuilder.() -> Unit): Modal = ModalBuilder(context).apply(block).build()
    }

    /**
     * Defaults leave the title and primary text empty and the secondary text, message and icon
     * unset, which hides those three views.
     */
    class ModalBuilder(val context: Context) {
        var primaryText: String = ""
            private set
        var secondaryText: String? = null
            private set
        var message: String? = null
            private set
        var title: String = ""
            private set
        var primaryColor: ContainedButtonColor = ContainedButtonColor.FAIRPRICE_BRAND
            private set
        var secondaryColor: ContainedButtonColor = ContainedButtonColor.GREY
            private set
        var onPrimaryClick: () -> Unit = {}
            private set
        var onSecondaryClick: () -> Unit = {}
            private set
        var icon: Drawable? = null
            private set
        var cancelable: Boolean = true
            private set
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
            private set

        /**
         * Each call inflates a new view and creates a separate dialog.
         */
        fun build(): Modal = Modal(this)

        fun setCancelable(cancelable: Boolean): ModalBuilder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Accepts null, which clears an icon set earlier.
         */
        fun setIcon(icon: Drawable?): ModalBuilder {
            this.icon = icon
            return this
        }

        fun setMessage(text: String): ModalBuilder {
            this.message = text
            return this
        }

        fun setPrimaryColor(color: ContainedButtonColor): ModalBuilder {
            this.primaryColor = color
            return this
        }

        fun setPrimaryText(primaryText: String): ModalBuilder {
            this.primaryText = primaryText
            return this
        }

        fun setOnPrimaryClick(action: () -> Unit): ModalBuilder {
            this.onPrimaryClick = action
            return this
        }

        fun setSecondaryColor(color: ContainedButtonColor): ModalBuilder {
            this.secondaryColor = color
            return this
        }

        /**
         * Null or empty text hides the secondary button.
         */
        fun setSecondaryText(secondaryText: String?): ModalBuilder {
            this.secondaryText = secondaryText
            return this
        }

        fun setOnSecondaryClick(action: () -> Unit): ModalBuilder {
            this.onSecondaryClick = action
            return this
        }

        fun setTitle(text: String): ModalBuilder {
            this.title = text
            return this
        }
    }
}
