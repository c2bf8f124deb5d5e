package ui

import android.widget.EditText
import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.edittext.TangramEditText

/** The field's keyboard: an android.text.InputType value (3, TYPE_CLASS_PHONE: digits and separators). */
fun TangramEditText.setInputMode(inputType: Int) {
    (findCachedView(R.id.custom_edit_text) as EditText).inputType = inputType
}
