/*
 * Lets the user pick one of three ways to identify a membership (card number, email or mobile
 * number), and enables only the matching field. The submit button is enabled only while the chosen
 * field is valid. A click sends the value to one of three calls on a view model scoped to the
 * activity, so later screens share its state. Results come back through view model events handled
 * by MembershipStateHandler. A prefilled card argument auto-selects the card option and submits
 * once.
 */
package sg.lanteto.alias.features.restoration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.click.FragmentClickListener
import app.featureflags.Tooltip
import colors.TooltipPlacement
import app.binding.RadioFormBinding
import app.AliasApplication
import alias.viewmodels.EventObserver
import extensions.enable
import app.ui.fragments.BaseDialogFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import sg.lanteto.alias.R
import belsaren.restoration.BelsaRenRestorationViewModel

class LinkMembershipSelectionFragment : BaseDialogFragment<RadioFormBinding>() {

    /**
     * Lazy because requireContext is only valid once attached. The tooltip is built on the first
     * showTooltip call and reused after that.
     */
    internal val tooltip: Tooltip by lazy {
        Tooltip(
            context = requireContext(),
            layoutRes = R.layout.tooltip_credit_card_cvv,
            arrowDirection = TooltipPlacement.TOP_CENTER
        )
    }

    /**
     * Used as the logo image's click listener, so the clicked view becomes the anchor.
     */
    fun showTooltip(anchor: View) {
        tooltip.show(anchor, AnchorPositionCalculator(this, anchor))
    }

    /**
     * Each choice enables its own field and clears the other two. Switching options therefore
     * discards text typed under the previous option.
     */
    private fun observeRadioGroup() {
        content?.let {
            it.radioGroup.setOnCheckedChangeCallback { _, idChecked ->
                when (idChecked) {
                    R.id.radio_one -> {
                        it.edtCardNumber.enable()
                        it.edtEmail.clear()
                        it.edtMobileNumber.clear()
                    }

                    R.id.radio_two -> {
                        it.edtEmail.enable()
                        it.edtCardNumber.clear()
                        it.edtMobileNumber.clear()
                    }

                    R.id.radio_three -> {
                        it.edtMobileNumber.enable()
                        it.edtCardNumber.clear()
                        it.edtEmail.clear()
                    }
                }
            }
        }
    }

    /**
     * A fragment field rather than view state, so it outlives view recreation, for example on
     * return from the back stack. That keeps the prefilled card from being submitted again.
     */
    private var prefilledApplied = false

    /**
     * combine emits once each validity flow has produced a value, and again whenever any one
     * changes. Each emission reads which radio is checked at that moment. For example, a valid
     * card, an invalid email and radio two checked gives false, so the button is disabled. The job
     * runs in the view lifecycle scope and stops when the view is destroyed.
     */
    private fun launchNextStateToggle() {
        content?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                combine(
                    binding.edtCardNumber.validStatus(),
                    binding.edtEmail.validStatus(),
                    binding.edtMobileNumber.validStatus(),
                ) { isCardNumberValid, isEmailValid, isPhoneValid ->
                    binding.secondaryButton.isEnabled =
                        (isCardNumberValid && binding.radioOne.isChecked) ||
                                (isEmailValid && binding.radioTwo.isChecked) ||
                                (isPhoneValid && binding.radioThree.isChecked)
                }.collect()
            }
        }
    }

    /**
     * Activity-scoped, so the OTP and other screens in the same activity share this instance and
     * its events.
     */
    private val viewModel: BelsaRenRestorationViewModel by activityViewModels { viewModelFactory }

    /**
     * Injection runs before super.onAttach, so the factory is set before the lazy view model is
     * first read in onViewCreated.
     */
    override fun onAttach(context: Context) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        content = RadioFormBinding.inflate(inflater, container, false)
        return content?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        content?.let { binding ->
            observeRadioGroup()
            content?.logoImage?.setOnClickListener(this::showTooltip)
            launchNextStateToggle()
            binding.secondaryButton.setOnClickListener {
                // The branches cover only the three radios, so with nothing checked a click sends
                // nothing.
                when (binding.radioGroup.checkedId) {
                    R.id.radio_one -> viewModel.submitCardNumber(binding.edtCardNumber.text.toCardNumber())
                    R.id.radio_two -> viewModel.requestOtpForEmail(binding.edtEmail.text)
                    R.id.radio_three -> viewModel.requestOtpForPhoneNumber(binding.edtMobileNumber.text)
                }
            }
            binding.primaryButton.setOnClickListener(FragmentClickListener(this, 6))
            // Observed with the view lifecycle owner, so the observer is dropped on onDestroyView
            // and added again with the new view.
            viewModel.events.observe(
                viewLifecycleOwner,
                EventObserver(MembershipStateHandler(this@LinkMembershipSelectionFragment, binding))
            )
            // A blank or whitespace-only value is skipped. Checking radio one fires the group
            // callback, which enables the card field before the text is set. performClick relies
            // on the click listener set above, so this block must stay after it.
            arguments?.getString("prefilled_card_number")?.let { prefilledCard ->
                if (prefilledCard.trim().isNotEmpty() && !prefilledApplied) {
                    binding.radioOne.isChecked = true
                    binding.edtCardNumber.text = prefilledCard
                    binding.secondaryButton.performClick()
                    prefilledApplied = true
                }
            }
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Runs on every resume, including a return from a later screen, so the shared message text is
     * reset to this screen's text.
     */
    override fun onResume() {
        super.onResume()
        setMessageText(getString(R.string.connect_link_account))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
