/*
 * Makes a piece of text clickable so that it opens a dialog with no title describing the
 * registered address and residential status attributes. The close button only dismisses the
 * dialog. The view button dismisses it and then starts MyInfoActivity from the fragment's host
 * activity. The link is drawn as usual except that it has no underline.
 */
package sg.lanteto.alias.features.manageprofile

import android.app.Dialog
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import databinding.DialogMyinfoAttributeDetailsBinding
import sg.lanteto.alias.entity.response.MyInfoAttribute
import sg.lanteto.alias.features.myinfo.MyInfoActivity

class ShowAttributeDetailsSpan internal constructor(private val fragment: ProfileFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        with(Dialog(fragment.requireContext())) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and taps outside the dialog cannot close it, so only the two buttons
            // do.
            setCancelable(false)
            val binding = DialogMyinfoAttributeDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            with(binding) {
                closeButton.setOnClickListener {
                    dismiss()
                }

                btnView.setOnClickListener {
                    dismiss()
                    // Once the fragment is detached, activity is null and no screen is started.
                    fragment.activity?.let {
                        it.startActivity(Intent(it, MyInfoActivity::class.java))
                    }
                }

                registeredAddress.setDescription(MyInfoAttribute.REGISTERED_ADDRESS.representation)
                residentialStatus.setDescription(MyInfoAttribute.RESIDENTIAL_STATUS.representation)
            }
            window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setDimAmount(0.5f)
            }
            show()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
