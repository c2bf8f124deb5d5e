/*
 * Shows a card number in a title text with a check box that toggles masking, starting masked.
 * Toggling the check box rebuilds the text and then tells the registered mask listener the new
 * state, while setCardNumber stores the number and rebuilds directly. No text appears until
 * setCardNumber is called.
 */
package sg.lanteto.alias.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.input.formatCardNumber
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CheckBoxBinding
import util.ViewUtils

class CardNumberLayout : ConstraintLayout {
    private val binding: CheckBoxBinding
    private var cardNumber: String? = null
    private var maskChangedListener: ((Boolean) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        binding = CheckBoxBinding.inflate(LayoutInflater.from(context), this, true)

        // Checked before the listener is attached, so construction neither refreshes the text nor
        // notifies.
        binding.checkBox.isChecked = true
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            updateDisplayText()
            maskChangedListener?.invoke(checked)
        }
    }

    private fun updateDisplayText() {
        if (binding.checkBox.isChecked) {
            // Only numbers longer than eight characters are masked; shorter ones are shown raw,
            // without formatting.
            val maskedText = cardNumber?.let { card ->
                if (card.length > 8) {
                    formatCardNumber(card).let { formatted ->
                        val builder = StringBuilder(formatted)
                        // Keeps the first and last four characters, so a formatted value like
                        // "1234 5678 9012 3456" becomes "1234 **** **** 3456", with spaces left in
                        // place.
                        for (i in 4 until builder.length - 4) {
                            if (builder[i] != ' ') {
                                builder.setCharAt(i, '*')
                            }
                        }
                        builder.toString()
                    }
                } else {
                    card
                }
            }
            binding.titleText.setText(maskedText)
        } else {
            binding.titleText.setText(cardNumber?.let { formatCardNumber(it) })
        }
    }

    fun setCardNumber(number: String?) {
        cardNumber = number
        updateDisplayText()
    }


    /**
     * CompoundButton fires its listener only on a real change, so passing the current state
     * neither refreshes the text nor notifies.
     */
    fun setMaskChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    fun setOnMaskChangedListener(listener: ((Boolean) -> Unit)?) {
        maskChangedListener = listener
    }

    fun setMaskVisible(visible: Boolean) {
        if (visible) ViewUtils.show(binding.checkBox) else ViewUtils.hide(binding.checkBox)
    }

    /** The card list's names: the toggle's listener gets the new masked state. */
    fun setOnToggleClick(listener: (Boolean) -> Unit) = setOnMaskChangedListener(listener)

    var masked: Boolean
        get() = binding.checkBox.isChecked
        set(value) = setMaskChecked(value)
}
