package app.click

import android.view.View
import sg.lanteto.alias.features.restoration.LinkMembershipSelectionFragment
import sg.lanteto.alias.features.restoration.OtpFragment

/** The fragments' button clicks, chosen by [index]. */
class FragmentClickListener(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // the restoration form's other button leaves the flow
            6 -> (owner as LinkMembershipSelectionFragment).requireActivity().finish()
            // the OTP screen's resend button
            7 -> (owner as OtpFragment).onResend()
        }
    }
}
