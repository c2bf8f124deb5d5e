package textwatcher

import android.text.Editable
import android.text.TextWatcher
import sg.dallatix.tangram.component.edittext.TangramFormValidationEditText

/** Feeds each change of a validated field's text to the field's validation. */
class ValidationTextWatcher(private val field: TangramFormValidationEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        TangramFormValidationEditText.getTextFlowOf(field).value = s?.toString().orEmpty()
    }
}
