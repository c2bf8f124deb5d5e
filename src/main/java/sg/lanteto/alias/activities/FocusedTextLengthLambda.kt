package sg.lanteto.alias.activities

import sg.dallatix.tangram.component.edittext.TangramEditText

internal class FocusedTextLengthLambda(
    private val editText: TangramEditText,
    private val activity: EditResidingAddressActivity
) : (String) -> Unit {
    /**
     * Both checks run on every change, so each qualifying keystroke starts another search.
     */
    override fun invoke(value: String) {
        // Only search once at least 4 characters were typed into the focused field
        if (value.length >= 4 && editText.hasFocus()) activity.viewModel.searchAddress(value)
    }
}
