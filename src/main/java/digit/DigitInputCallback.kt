package digit

/** Events of one [OtpDigitView]. */
interface DigitInputCallback {
    /** Plain text was pasted into the digit. */
    fun onPaste(pasteData: String)

    /** A digit was entered. */
    fun onTextChanged(text: String)

    fun onFocusChanged(focused: Boolean)

    /** Backspace was pressed on an empty digit. */
    fun onBackspace()
}
