package membership

import android.view.View
import android.widget.RadioGroup
import app.binding.RadioChoiceBinding

/** Sending a code needs a chosen contact: the send button follows the options' checked state. */
class OptionCheckedListener(private val binding: RadioChoiceBinding) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.positiveButton.isEnabled = checkedId != View.NO_ID
    }
}
