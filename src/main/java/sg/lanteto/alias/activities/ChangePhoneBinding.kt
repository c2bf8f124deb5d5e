package sg.lanteto.alias.activities

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.binding.ConstraintBinding
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.edittext.TangramEditText

/**
 * The change-phone form (ConstraintBinding of type 0, which holds its views as Object) with its
 * views by their classes: the cancel button, the submit button and the number field.
 */
class ChangePhoneBinding(val binding: ConstraintBinding) : ViewBinding {
    val cancelButton get() = binding.containerView as ContainedButton
    val submitButton get() = binding.subtitleText as ContainedButton
    val phoneField get() = binding.footerView as TangramEditText
    val relativeRoot: RelativeLayout get() = binding.relativeRoot

    override fun getRoot() = relativeRoot

    companion object {
        fun inflate(inflater: LayoutInflater) = ChangePhoneBinding(ConstraintBinding.inflate(inflater))
    }
}
