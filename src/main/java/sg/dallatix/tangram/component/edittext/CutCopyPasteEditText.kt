/*
 * An EditText that tells an optional ClipboardCallback about cut, copy and paste actions from its
 * text context menu. For paste, it reports the text of the first clip item, and only when the
 * primary clip is plain text. With no callback set, the actions still run and nothing is reported.
 */
package sg.dallatix.tangram.component.edittext

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class CutCopyPasteEditText : EditText {
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        android.R.attr.editTextStyle
    )
    interface ClipboardCallback {
        fun onCut()
        fun onCopy()
        fun onPaste(pasteText: String)
    }
    fun setCallback(callback: ClipboardCallback?) {
        this.callback = callback
    }

    private var callback: ClipboardCallback? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The superclass handles the menu action before the callback hears of it.
        super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.cut -> callback?.onCut()
            android.R.id.copy -> callback?.onCopy()
            android.R.id.paste -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (clipboard.hasPrimaryClip()) {
                    val description = clipboard.primaryClipDescription
                    if (description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                        clipboard.primaryClip?.getItemAt(0)?.text?.let {
                            callback?.onPaste(it.toString())
                        }
                    }
                }
            }
        }
        // The superclass result is discarded, so false is returned for every id.
        return false
    }
}
