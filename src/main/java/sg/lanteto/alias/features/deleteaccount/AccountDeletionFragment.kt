/*
 * Lets the user confirm deletion of their account and shows the outcome. setupMessage builds the
 * screen: a checkbox gates the primary button, and part of the title becomes a tappable link to a
 * help article. Pressing the primary button calls deleteAccount, and the view model's state comes
 * back through renderState. Success opens a modal that cannot be dismissed on its own. Its Close
 * button finishes the activity with a result marking the account as deleted.
 */
package sg.lanteto.alias.features.deleteaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import style.ContainedButtonColor
import app.binding.TermsBinding
import deleteaccount.AccountDeletionViewModel
import deleteaccount.DeleteAccountErrorState
import deleteaccount.DeleteAccountSuccessState
import app.AliasApplication
import app.ui.handlers.AlertDialogHost
import app.ui.fragments.BaseDialogFragment
import app.modal.ErrorModal
import sg.lanteto.alias.R
import alias.viewmodels.EventObserver
import alias.viewmodels.UnitEvent
import viewmodels.ViewState

class AccountDeletionFragment : BaseDialogFragment<TermsBinding>() {

    private val viewModel: AccountDeletionViewModel by assistedViewModel()

    override fun onAttach(context: Context) {
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TermsBinding.inflate(inflater, container, false)
        return content?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views and listeners are set up before observing, so any state delivered on subscription
        // renders into a ready screen.
        setupMessage()
        viewModel.getState().observe(viewLifecycleOwner, EventObserver(::renderState))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupMessage() {
        content?.apply {
            // The primary button follows the checkbox, so deletion can only be started while the
            // terms box is ticked.
            termsCheckBox.setCheckedChangeListener { isChecked ->
                primaryButton.isEnabled = isChecked
            }

            val message = SpannableString(getString(R.string.account_deletion_message))
            val highlightedText = getString(R.string.account_deletion_message_highlight)
            // The link span covers the first occurrence of the highlight text; for example, a
            // 6-character highlight starting at index 20 gives a span from 20 to 26.
            val startIndexOfLink = message.indexOf(highlightedText)

            message.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the help page in a Custom Tab that shows the page title and lets
                        // the URL bar hide while scrolling.
                        val defaultBrowser = CustomTabsIntent.Builder()
                            .setShowTitle(true)
                            .setUrlBarHidingEnabled(true)
                            .build()
                        defaultBrowser.launchUrl(
                            requireContext(),
                            Uri.parse("https://help.shop.example/hc/en-us/articles/7944622587161")
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Drops the default link underline and colours the link with R.color.bot
                        // after the base styling is applied.
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(requireContext(), R.color.bot)
                    }
                },
                startIndexOfLink,
                startIndexOfLink + highlightedText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // LinkMovementMethod lets taps reach the ClickableSpan; without it the span would be
            // drawn but clicks would do nothing.
            titleText.movementMethod = LinkMovementMethod.getInstance()
            titleText.text = message
            bodyText.text = viewModel.getUserEmail()
            // The result of this call reaches the user only through renderState.
            primaryButton.setOnClickListener { viewModel.deleteAccount() }
        }
    }

    private fun renderState(state: ViewState?) {
        // Any open dialog is closed first, so the dialog shown for UnitEvent is replaced by the
        // outcome.
        dismissDialog()
        when (state) {
            is UnitEvent -> showDialog()
            is DeleteAccountSuccessState -> showDeletionSuccessDialog()
            is DeleteAccountErrorState -> AlertDialogHost.showAlertDialog(this, state.error.message)
        }
    }

    private fun showDeletionSuccessDialog() {
        ErrorModal.ErrorModalBuilder(requireContext()).apply {
            setIconResId(R.drawable.ic_circle_success)
            setTitle("We\u2019re sad to see you go!")
            setMessage("Your Rewardly account ${viewModel.getUserEmail()} is successfully deleted.")
            setButtonColor(ContainedButtonColor.LINK_BRAND)
            setPrimaryText("Close")
            // Not cancelable, so the Close button is the only way out and the activity result
            // below is always set.
            setCancelable(false)
            setOnPrimaryClick {
                // When the fragment has no activity, nothing happens. Otherwise the activity
                // finishes with RESULT_OK and ACCOUNT_DELETED set to true, so the caller can react
                // to the deletion.
                activity?.apply {
                    val intent = Intent()
                    intent.putExtra("ACCOUNT_DELETED", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }.build().show()
    }
}
