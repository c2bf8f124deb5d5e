/*
 * Wraps one inflated edit field and turns its text, focus, key and clipboard events into calls on
 * the single DigitInputCallback given to setCallback. The host sets the style, width and border
 * state from outside, and each border change replaces the field's background.
 */
package digit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.edittext.CutCopyPasteEditText
import theme.OtpStyle
import util.ViewUtils

/** One digit box of TangramOtp. It reports paste, entry, focus and backspace to its callback. */
class OtpDigitView(context: Context) : FrameLayout(context) {
    private val editText: CutCopyPasteEditText
    private var callback: DigitInputCallback? = null
    /**
     * Brand colours until setStyle picks another, so a focused border drawn before any style is
     * set uses them.
     */
    private var theme = OtpStyle.BRAND

    init {
        LayoutInflater.from(context).inflate(R.layout.tangram_otp_digit, this)
        editText = findViewById(R.id.editOtp)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only an entered digit moves on; clearing the box does not.
                if (!s.isNullOrEmpty()) callback?.onTextChanged(s.toString())
            }
        })
        editText.setOnFocusChangeListener { _, focused -> callback?.onFocusChanged(focused) }
        // Only a key-down of delete on an empty box is reported, so one press gives one
        // onBackspace; a delete on a filled box just clears it, which afterTextChanged ignores.
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && editText.text.isEmpty()) {
                callback?.onBackspace()
            }
            // Returning false leaves the key to the field's own handling.
            false
        }
        setUnfocusedState()
    }

    /**
     * The paste handler calls the parameter captured here, so each call replaces both the field
     * and the paste route; null silences all four events.
     */
    fun setCallback(callback: DigitInputCallback?) {
        this.callback = callback
        editText.setCallback(object : CutCopyPasteEditText.ClipboardCallback {
            override fun onCut() {}
            override fun onCopy() {}
            override fun onPaste(pasteText: String) {
                callback?.onPaste(pasteText)
            }
        })
    }

    /** [style] is the `otp_style` attr value of the TangramOtp. */
    fun setStyle(style: Int) {
        // A style index outside themeColors falls back to BRAND instead of throwing.
        theme = OtpStyle.themeColors().getOrElse(style) { OtpStyle.BRAND }
    }

    fun setDigitWidth(width: Int) {
        editText.layoutParams.width = width
        editText.requestLayout()
    }

    fun getText(): String = editText.text.toString()

    fun setText(text: String) {
        editText.setText(text)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A FrameLayout's enabled state does not pass to its children, so the field is set too.
        editText.isEnabled = enabled
    }

    fun setFocusedState() = applyBorder(OtpStyle.textColorRes(theme))

    fun setUnfocusedState() = applyBorder(R.color.tangram_border)

    fun showError() = applyBorder(R.color.tngErrorAccentColor)

    /**
     * Each call installs a new white drawable with 8 dp corners and a 1 dp stroke in the given
     * colour.
     */
    private fun applyBorder(colorRes: Int) {
        editText.background = GradientDrawable().apply {
            setColor(resources.getColor(R.color.tangram_white, null))
            cornerRadius = ViewUtils.dpToPx(8, context).toFloat()
            setStroke(ViewUtils.dpToPx(1, context), resources.getColor(colorRes, null))
        }
    }
}
