/*
 * Shows a restored membership passed as a Parcelable argument. It removes the toolbar's navigation
 * icon, registers a back-press callback for the view's lifetime, and binds the membership and a
 * number format to the layout. The total line shows formatted points followed by the amount, each
 * part drawn in its own font.
 */
package sg.lanteto.alias.features.restoration

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.ui.handlers.BaseDialogActivity
import common.FragmentClickHandler
import app.featureflags.TypefaceSpan
import app.binding.RestoreMembershipBinding
import app.AliasApplication
import app.ui.fragments.BaseDialogFragment
import java.text.DecimalFormat
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.RestoreMembershipResponse

class MembershipConnectedFragment : BaseDialogFragment<RestoreMembershipBinding>() {

    private fun bindMembershipDetails() {
        val activity = requireActivity()
        if (activity is BaseDialogActivity) {
            // Only applied when the host is a BaseDialogActivity. The icon is looked up by id in
            // the activity's view tree.
            activity.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = null
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not stacked twice after view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback()
        )
        content?.let {
            // "#,###" groups thousands and shows no fraction digits: 1234567 becomes "1,234,567".
            // The same formatter is given to the binding for use in the layout.
            val number = DecimalFormat("#,###")
            it.numberFormat = number
            val membership: RestoreMembershipResponse? = arguments?.getParcelable(
                "restored_membership"
            )
            it.membershipDetails = membership
            // points is formatted once, and its length sets both span boundaries below, so the
            // spans line up with the text only while the text starts with exactly this string.
            val points = number.format(membership?.totalPoint)
            // With points "12,345" and totalAmount 67.8 the text is "12,345 ($67.8)". The first
            // span covers [0, 6). The second starts at 7, skipping the space, and runs to the end.
            val content = SpannableStringBuilder(
                """${points} (${'$'}${membership?.totalAmount})"""
            )
            // From here to the end of the block, content is the local builder, which shadows the
            // fragment's binding property of the same name.
            content.setSpan(
                TypefaceSpan(
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.points_font
                    )
                ), 0, points.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            content.setSpan(
                TypefaceSpan(
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.amount_font
                    )
                ), points.length + 1, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.totalPointsText.text = content
            it.restoreButton.setOnClickListener(FragmentClickHandler(this, 4))
        }
    }

    override fun onAttach(context: Context) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        content = RestoreMembershipBinding.inflate(inflater, container, false)
        return content?.root
    }

    /**
     * The message text is set before binding, and again on every view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setMessageText(getString(R.string.connect_link_account))
        bindMembershipDetails()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
