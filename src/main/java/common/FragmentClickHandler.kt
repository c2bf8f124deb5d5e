package common

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/** The fragments' button clicks, chosen by [index]. */
class FragmentClickHandler(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // the restored-membership screen's button, its only way out: the flow ends restored
            4 -> (owner as Fragment).requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
