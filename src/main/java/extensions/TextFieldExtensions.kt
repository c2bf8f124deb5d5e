package extensions

import sg.dallatix.tangram.component.edittext.TangramEditText

/** The field takes input (again). */
fun TangramEditText.enable() {
    isEnabled = true
}
