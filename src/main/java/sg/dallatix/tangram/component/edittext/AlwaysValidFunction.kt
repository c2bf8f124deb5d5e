package sg.dallatix.tangram.component.edittext

/**
 * Format matcher that accepts any input.
 */
object AlwaysValidFunction : (CharSequence?) -> Boolean {

    /**
     * Used for format type 0, so the format check never fails.
     */
    override fun invoke(charSequence: CharSequence?): Boolean = true
}
