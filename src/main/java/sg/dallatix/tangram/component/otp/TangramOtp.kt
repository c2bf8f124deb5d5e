/*
 * Collects a one-time code through a row of single-digit views, with an error state and a resend
 * link locked behind a countdown. The constructor inflates the layout and reads the styled
 * attributes for digit count, resend seconds, colour style and alignment. It then defers building
 * the digits to a global layout listener, because digit width depends on the container's measured
 * width. setDigitCount rebuilds the row and gives each digit a DigitInputListener, which moves
 * focus, spreads pasted codes and reports a complete code to completionListener. The error flag
 * set by setErrorText is read by those listeners, so focus changes keep the error styling.
 */
package sg.dallatix.tangram.component.otp

import digit.DigitInputCallback
import digit.OtpDigitView
import digit.OtpListener
import gravity.GravityUtils
import theme.OtpStyle
import util.ViewUtils

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout

import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.edittext.CutCopyPasteEditText
import sg.dallatix.tangram.component.typography.Typography

class TangramOtp(
        context: Context,
        attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    /**
     * Chosen from OtpStyle.themeColors() by the otp_style attribute; colours the resend text and
     * the instruction text.
     */
    private var themeColor: Int = OtpStyle.BRAND
    /**
     * Internal so TangramOtpLayoutListener can pass it back into setDigitCount after the first
     * layout.
     */
    internal var digitCount = 6
    private var enabled = true
    /**
     * Set only by setErrorText; DigitInputListener reads it to decide between error and focused
     * styling.
     */
    private var error = false
    private var resendSeconds = 90
    /**
     * Raw otp_style index, handed to every digit view created in setDigitCount.
     */
    private var style = 0
    private var resendText = ""
    /**
     * Kept in on-screen order, so a listener's index addresses its neighbours directly.
     */
    private val digitFields = mutableListOf<OtpDigitView>()

    companion object {
        const val BASE_INDEX = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.tangram_otp, this)

        // Without attrs the defaults stay in force: 6 digits, 90 seconds and style index 0.
        attrs?.let {
            // Initialize otp attributes
            val styleAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.TangramOtp)

            digitCount = styleAttrs.getInt(R.styleable.TangramOtp_otp_digit_count, 6)
            resendSeconds = styleAttrs.getInt(R.styleable.TangramOtp_otp_resend_sec, 90)
            val colorIndex = styleAttrs.getInt(R.styleable.TangramOtp_otp_style, 0)
            themeColor = OtpStyle.themeColors()[colorIndex]
            style = colorIndex
            findViewById<Typography>(R.id.text_view_resend_otp)
                .setTextColor(resources.getColor(OtpStyle.textColorRes(themeColor)))

            val alignmentIndex = styleAttrs.getInt(R.styleable.TangramOtp_otp_alignment, 0)
            // An alignment index past the end of OtpAlignment.options() is ignored, leaving the
            // container's layout gravity unchanged.
            if (alignmentIndex < OtpAlignment.options().size) {
                // Ordinal 0 pins the row left, 1 centres it and 2 pins it right; any other ordinal
                // changes nothing.
                when (GravityUtils.ordinalOf(OtpAlignment.options()[alignmentIndex])) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.llContainer)
                            .gravity = android.view.Gravity.LEFT
                        val layoutParams: LayoutParams =
                            findViewById<LinearLayout>(R.id.llContainer).layoutParams as LayoutParams
                        layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE)
                        findViewById<LinearLayout>(R.id.llContainer).layoutParams = layoutParams
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.llContainer)
                            .gravity = android.view.Gravity.CENTER
                        val layoutParams: LayoutParams =
                            findViewById<LinearLayout>(R.id.llContainer).layoutParams as LayoutParams
                        layoutParams.addRule(CENTER_HORIZONTAL, TRUE)
                        findViewById<LinearLayout>(R.id.llContainer).layoutParams = layoutParams
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.llContainer)
                            .gravity = android.view.Gravity.RIGHT
                        val layoutParams: LayoutParams =
                            findViewById<LinearLayout>(R.id.llContainer).layoutParams as LayoutParams
                        layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE)
                        findViewById<LinearLayout>(R.id.llContainer).layoutParams = layoutParams
                    }
                }
            }
        }

        // Set timer duration
        setResendSeconds(resendSeconds)

        // Set listener for resend click
        findViewById<Typography>(R.id.text_view_resend_otp).setOnClickListener {
            // startResendTimer disables this view during the countdown, so clicks only reach here
            // once it has finished.
            completionListener?.onResend()
        }

        resendText = context.getString(R.string.resend_otp)

        // Create digit fields once the container has been laid out and its width is known
        viewTreeObserver.addOnGlobalLayoutListener(TangramOtpLayoutListener(this))
    }

    var completionListener: OtpListener? = null

    /**
     * Joins the digits in order; any empty digit makes the non-local return yield null, e.g.
     * "1","2","" gives null. Before the first layout there are no digits and the result is "".
     */
    fun getOtpCode(): String? =
            digitFields.fold(StringBuilder()) { builder, digitView ->
                if (digitView.getText().isNotEmpty()) builder.append(digitView.getText())
                else return null
            }.toString()

    /**
     * Reports the local flag kept by setEnabled, not the View's own enabled state.
     */
    override fun isEnabled(): Boolean = enabled

    /**
     * One instance per digit view; index is that digit's position in digitFields.
     */
    class DigitInputListener(
            private val index: Int,
            private val otp: TangramOtp,
            private val digitView: OtpDigitView
    ) : DigitInputCallback {

        override fun onPaste(pasteData: String) {
            // A paste is applied only when its length equals digitCount and it is all digits. With
            // 6 digits, "123456" fills every field whichever field received it, while "12345" or
            // "12a456" is dropped.
            if (pasteData.length == otp.digitCount) {
                if (TextUtils.isDigitsOnly(pasteData)) {
                    otp.digitFields.forEachIndexed { index, otpDigitView ->
                        otpDigitView.setText(pasteData.toCharArray()[index].toString())
                    }
                }
            }
        }

        override fun onTextChanged(text: String) {
            // On the last digit the code is reported only when every field is filled; on any other
            // digit, focus moves to the next one.
            if (index >= otp.digitFields.size - 1) {
                otp.getOtpCode()?.let {
                    otp.completionListener?.onComplete(it)
                    digitView.setUnfocusedState()
                }
            } else {
                otp.digitFields[index + 1].requestFocus()
            }
        }

        override fun onFocusChanged(focused: Boolean) {
            if (!focused) {
                // Another digit may already hold focus; the whole row is reset to unfocused only
                // when none does.
                val focusedView = otp.digitFields.firstOrNull { it.hasFocus() }
                if (focusedView == null) otp.digitFields.forEach { it.setUnfocusedState() }
                // On losing focus the instruction text turns neutral, whatever the error flag
                // says.
                otp.findViewById<Typography>(R.id.textOtpDesign)
                    .setTextColor(otp.resources.getColor(R.color.tngTextColor2))
            } else {
                // On gaining focus every digit is restyled: error style while the flag is set,
                // otherwise focused style, focused or not.
                otp.digitFields.forEachIndexed { _, v ->
                    when {
                        otp.error -> {
                            v.showError()
                        }
                        v.hasFocus() -> {
                            v.setFocusedState()
                        }
                        else -> {
                            v.setFocusedState()
                        }
                    }
                }
                when {
                    otp.error -> {
                        otp.findViewById<Typography>(R.id.textOtpDesign)
                            .setTextColor(otp.resources.getColor(R.color.tngErrorAccentColor))
                    }
                    else -> {
                        otp.findViewById<Typography>(R.id.textOtpDesign)
                            .setTextColor(otp.resources.getColor(
                                OtpStyle.textColorRes(otp.themeColor)))
                    }
                }
            }
        }

        override fun onBackspace() {
            // On the first digit (BASE_INDEX) backspace leaves focus where it is.
            if (index > BASE_INDEX) otp.digitFields[index - 1].requestFocus()
        }
    }

    fun setResendSeconds(seconds: Int) {
        // Only stores the value; it takes effect at the next startResendTimer call.
        if (seconds < 1) throw IllegalStateException("Resend duration must be at least 1 second")
        resendSeconds = seconds
    }

    fun setErrorText(error: CharSequence?) {
        findViewById<Typography>(R.id.text_view_otp_error).text = error
        // Null or empty text clears the error state; any other text turns it on.
        when {
            error.isNullOrEmpty() -> {
                this@TangramOtp.error = false
                ViewUtils.hide(findViewById<Typography>(R.id.text_view_otp_error))
                // If some digit still has focus, the row stays in focused style with the theme
                // colour and the method returns early; otherwise the row falls through to neutral
                // and unfocused.
                digitFields.forEachIndexed { index, v ->
                    when {
                        v.hasFocus() -> {
                            findViewById<Typography>(R.id.textOtpDesign)
                                .setTextColor(resources.getColor(OtpStyle.textColorRes(themeColor)))
                            digitFields.forEach {
                                it.setFocusedState()
                            }
                            return
                        }
                    }
                }
                findViewById<Typography>(R.id.textOtpDesign)
                    .setTextColor(resources.getColor(R.color.tngTextColor2))
                digitFields.forEach {
                    it.setUnfocusedState()
                }
            }
            else -> {
                // The flag is set before restyling, so later focus changes in DigitInputListener
                // keep the error look.
                this@TangramOtp.error = true
                digitFields.forEach {
                    it.showError()
                }
                findViewById<Typography>(R.id.text_view_otp_error).visibility = VISIBLE
                findViewById<Typography>(R.id.textOtpDesign)
                    .setTextColor(resources.getColor(R.color.tngErrorAccentColor))
            }
        }
    }

    fun setDigitCount(digitCount: Int) {
        // Accepts 1 through 6; 0 or 7 throws.
        if (digitCount !in 1..6) throw IllegalStateException("OTP digit must not be more than 6")
        this.digitCount = digitCount
        findViewById<Typography>(R.id.textOtpDesign)
            .text = resources.getString(R.string.tng_otp_input_instruction, digitCount)
        // Clear all existing views and fields
        findViewById<LinearLayout>(R.id.llContainer).removeAllViews()
        digitFields.clear()
        // Calculate desired width
        val totalMarginWidth = (digitCount - 1).times(ViewUtils.dpToPx(8, context))
        // The width is split after 8dp gaps. For example, a 340px container at 2x density has five
        // 16px gaps, so each digit gets (340 - 80) / 6 = 43px, using integer division.
        val desiredWidth = (findViewById<LinearLayout>(R.id.llContainer).width - totalMarginWidth).div(digitCount)
        // Create Digit Field and add
        (0 until digitCount).forEach { i ->
            val digit = OtpDigitView(context)
            digit.setStyle(style)
            // The last digit shows the Go action on the keyboard.
            if (i == digitCount - 1) digit.findViewById<CutCopyPasteEditText>(R.id.editOtp).imeOptions = EditorInfo.IME_ACTION_GO
            digit.setCallback(DigitInputListener(i, this, digit))
            digit.setDigitWidth(desiredWidth)
            digitFields.add(digit)
            findViewById<LinearLayout>(R.id.llContainer).addView(digit)
            // The margin is set after addView, because addView supplies layout params when the
            // view has none.
            if (i > 0) (digit.layoutParams as MarginLayoutParams).leftMargin = ViewUtils.dpToPx(8, context)
        }
    }

    private var resendTimer: CountDownTimer? = null
    fun startResendTimer() {
        // The duration is given in milliseconds with one tick per second; 90 seconds becomes 90000
        // ms.
        resendTimer = object : CountDownTimer(resendSeconds.times(1000).toLong(), 1000) {
            // When the countdown ends, the label, theme colour and clickability of the resend link
            // are restored.
            override fun onFinish() {
                findViewById<Typography>(R.id.text_view_resend_otp).text = resendText
                findViewById<Typography>(R.id.text_view_resend_otp)
                        .setTextColor(
                                resources.getColor(OtpStyle.textColorRes(themeColor)))
                findViewById<Typography>(R.id.text_view_resend_otp).isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left; for example, 89500 ms remaining reads "in 89s".
                findViewById<Typography>(R.id.text_view_resend_otp).text =
                        "$resendText in ${millisUntilFinished.div(1000)}s"
            }

        }
        // The link is greyed and disabled for the whole countdown.
        findViewById<Typography>(R.id.text_view_resend_otp)
                .setTextColor(resources.getColor(R.color.tngTextColor3))
        resendTimer?.start()
        findViewById<Typography>(R.id.text_view_resend_otp).isEnabled = false
    }

    override fun onDetachedFromWindow() {
        // Stops the countdown so its callbacks no longer update views after detach.
        resendTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun setEnabled(enabled: Boolean) {
        // super.setEnabled is not called, so the View's own enabled state is untouched; only the
        // local flag, the labels and the existing digits change.
        this.enabled = enabled
        if (enabled) {
            findViewById<Typography>(R.id.textOtpDesign)
                .setTextColor(resources.getColor(R.color.tngTextColor2))
            ViewUtils.show(findViewById<Typography>(R.id.text_view_resend_otp))
        } else {
            findViewById<Typography>(R.id.textOtpDesign)
                .setTextColor(resources.getColor(R.color.tngTextColor3))
            ViewUtils.hide(findViewById<Typography>(R.id.text_view_resend_otp))
        }
        digitFields.forEach {
            it.isEnabled = enabled
        }
    }
}
