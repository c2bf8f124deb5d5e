package sg.lanteto.alias.activities

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.binding.ContainedButtonBinding
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.edittext.TangramEditText

/**
 * The change-email form (ContainedButtonBinding of type 0, which holds its views as Object) with
 * its views by their classes: the cancel and submit buttons and the email field.
 */
class ChangeEmailBinding(val binding: ContainedButtonBinding) : ViewBinding {
    val firstButton get() = binding.firstButton as ContainedButton
    val secondButton get() = binding.secondButton as ContainedButton
    val inputField get() = binding.inputField as TangramEditText

    override fun getRoot(): RelativeLayout = binding.relativeRoot

    companion object {
        fun inflate(inflater: LayoutInflater) = ChangeEmailBinding(ContainedButtonBinding.inflate(inflater))
    }
}
