/*
 * Shows the user's profile (name, email, phone, residential address and MyInfo status), marks the
 * items still unverified, and opens an editor or the MyInfo authorization flow for each row.
 * ProfileViewModel drives the screen through two LiveData streams. Profile state goes to
 * onProfileStateChanged, which rebuilds every row, counts incomplete items and sizes the
 * collapsible incomplete section. MyInfo state goes to onMyInfoStatusChanged, and the two handlers
 * share one loading dialog. Editors start for a result, onActivityResult sends each request code
 * to a toast, a MyInfo code exchange or a logout, and onResume reloads the profile.
 */
package sg.lanteto.alias.features.manageprofile

import adapter.AttributeAdapter
import myinfo.MyInfoHelper
import app.featureflags.SplitFeatureFlags
import util.ViewUtils
import app.binding.ProfileScreenBinding
import app.AliasApplication
import app.modal.Modal
import app.ui.fragments.BaseDialogFragment
import app.ui.handlers.AlertDialogHost
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import profile.MyInfoState
import profile.ProfileState
import profile.ProfileViewModel
import sg.lanteto.alias.R
import sg.lanteto.alias.activities.ChangeEmailActivity
import sg.lanteto.alias.activities.ChangeNameActivity
import sg.lanteto.alias.activities.ChangePhoneActivity
import sg.lanteto.alias.activities.EditResidingAddressActivity
import sg.lanteto.alias.entity.response.MyInfoAttribute
import sg.lanteto.alias.entity.response.ProfileData

class ProfileFragment() : BaseDialogFragment<ProfileScreenBinding>() {
    /**
     * Scoped to this fragment by the viewModels delegate, so it lives across view recreation but
     * not beyond the fragment.
     */
    internal val viewModel by viewModels<ProfileViewModel>()
    /**
     * Last profile from a Success state. It stays null until the first one arrives, so click
     * handlers used before then pass null values to the editors.
     */
    private var profileData: ProfileData? = null
    /**
     * Lazy because requireContext only works once the fragment is attached. It is first built on a
     * MyInfo Success.
     */
    private val myInfoHelper by lazy {
        MyInfoHelper(requireContext())
    }

    /**
     * Built at construction with its viewMoreSpan bound to this fragment, so the same adapter
     * instance is reused on every profile update.
     */
    private val attributeAdapter = AttributeAdapter().apply { viewMoreSpan = ShowAttributeDetailsSpan(this@ProfileFragment) }
    /**
     * Count from the previous Success. It lets the code detect a change from incomplete to
     * complete.
     */
    private var previousIncompleteCount = 0
    /**
     * Recomputed from zero on every Success. Its running value also decides which verify button
     * style each card gets.
     */
    private var incompleteCount = 0


    /**
     * Set in onAttach. Reading it earlier throws UninitializedPropertyAccessException, and
     * isMyInfoEnhancement gates all MyInfo+ UI here.
     */
    @Inject
    lateinit var splitClient: SplitFeatureFlags

    companion object {
        /**
         * Request codes 1001 and 1005 are written as literals at their call sites. Only these two
         * are named.
         */
        private const val PHONE_CHANGE_REQUEST_CODE = 1003
        private const val MYINFO_REQUEST_CODE = 1004

        /**
         * Static entry point for a dialog button. It dismisses the dialog and then starts the
         * MyInfo flow through the fragment.
         */
        fun onDialogButtonClick(dialog: Dialog, fragment: ProfileFragment, v: View) {
            fragment.onDialogOkClick(dialog, v)
        }
    }

    /**
     * Returns the same delegated instance as viewModel.
     */
    internal fun viewModelOf() = viewModel

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so splitClient is set before any later lifecycle step can
        // read it.
        AliasApplication.app.applicationComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Stored in the base-class binding field, which later code reads as nullable.
        binding = ProfileScreenBinding.inflate(inflater, container, false)
        return binding?.run {
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            viewModel.myInfoStateLiveData
                .observe(
                    viewLifecycleOwner,
                    ::onMyInfoStatusChanged,
                )
            viewModel.profileStateLiveData.observe(viewLifecycleOwner, ::onProfileStateChanged)
            // Each view is wired by the value it shows: profileAddress shows the name and opens
            // the name editor, profileEmail shows the phone, profileName shows the email, and
            // profileBirthday shows the address.
            fifthButton.setOnClickListener(::onPhoneVerifyClick)
            profileAddress.setOnClickListener(::onEditNameClick)
            profileEmail.setOnClickListener(::onPhoneEditClick)
            profileName.setOnClickListener(::onEmailEditClick)
            // Every child of the verify frames gets the same listener, so the outline and
            // contained buttons act the same whichever is visible.
            for (child: View in frameVerifyEmailButton.children) {
                child.setOnClickListener(::onEmailVerifyClick)
            }
            for (child: View in frameMyinfoButton.children) {
                child.setOnClickListener(::onRetryMyInfoClick)
            }
            profileBirthday.setOnClickListener(::onEditAddressClick)
        }
        // The host must be ManageProfileActivity, because both casts are unchecked and throw
        // ClassCastException otherwise.
        viewModel.trackAlias(
            (activity as ManageProfileActivity).getCallToActionLocation(),
            (activity as ManageProfileActivity).intent.getStringExtra(
                "PARAM_CALL_TO_ACTION_SUBLOCATION",
            ),
        )
        // Arguments survive view recreation, so the argument is removed once the phone editor is
        // open. It always opens with verified = false.
        val phone = arguments?.getString("PARAM_CURRENT_PHONE")
        // An empty string is treated the same as a missing argument.
        if (!phone.isNullOrEmpty()) {
            launchPhoneChange(phone, false)
            arguments?.remove("PARAM_CURRENT_PHONE")
        }
        // Both toggles call toggleIncompleteSection, so either one flips the same state.
        binding?.tvToggle?.setOnClickListener(::onIncompleteClick)
        binding?.tvToggleTop?.setOnClickListener(::onIncompleteToggleClick)
    }

    /**
     * Hides the shared dialog unless the profile stream is still loading, so one stream finishing
     * doesn't close a dialog the other still needs.
     */
    private fun onMyInfoStatusChanged(state: MyInfoState?) {
        if (viewModel.profileStateLiveData.value != ProfileState.Loading) {
            dismissDialog()
        }
        when (state) {
            is MyInfoState.Loading -> {
                showDialog()
            }

            is MyInfoState.Error -> {
                // Retry calls loadUser, which reloads the profile rather than repeating the MyInfo
                // call.
                AlertDialogHost.showAlertDialog(
                    host = this,
                    message = state.error.message,
                    primaryText = null,
                    secondaryText = getString(R.string.retry),
                    isCloseVisible = false,
                    callback = {
                        viewModel.loadUser()
                    },
                )
            }

            is MyInfoState.Success -> {
                // A Success with a null payload shows nothing. The helper's callback reloads the
                // profile afterwards.
                state.myInfo?.let {
                    myInfoHelper.showMyInfo(
                        response = it,
                        isMyInfoPlusEnabled = splitClient.isMyInfoEnhancement,
                        callback = {
                            viewModel.loadUser()
                        },
                    )
                }
            }

            // LiveData may deliver null before any state is set.
            null -> {
                // Do nothing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return from an editor, so changes made there appear
        // without going through onActivityResult.
        viewModel.loadUser()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Cancelled or failed results are ignored for every request
        // code.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // 1005 is the address editor's request code, so a saved address shows toastOne.
                1005 -> {
                    binding?.toastOne?.fadeIn()
                }

                MYINFO_REQUEST_CODE -> {
                    data?.run {
                        // fromIntent returns null when the intent carries no authorization
                        // response. The exception read on the next line is discarded.
                        val authResponse = AuthorizationResponse.fromIntent(this)
                        AuthorizationException.fromIntent(this)
                        // Both the code and the state are needed. If either is missing, toastThree
                        // appears and the return leaves onActivityResult, because run is inline.
                        if (authResponse?.authorizationCode == null || authResponse.state == null) {
                            binding?.toastThree?.fadeIn()
                            return
                        }
                        // authorization completed
                        viewModel.loadMyInfo(
                            authResponse.authorizationCode!!,
                            authResponse.state!!,
                            authResponse.request.redirectUri.toString(),
                        )
                    }
                }

                // 1001 is the email editor's code. A successful result logs out, passes its data
                // (or an empty Intent) back to the host, and closes it.
                1001, 1002 -> {
                    // Log the user out and close the screen
                    activity?.run {
                        viewModel.logout(this)
                        setResult(Activity.RESULT_OK, data ?: Intent())
                        finish()
                    }
                }

                // Covers both a user-opened phone editor and one opened from PARAM_CURRENT_PHONE.
                PHONE_CHANGE_REQUEST_CODE -> {
                    binding?.toastTwo?.fadeIn()
                }
            }
        }
    }

    private fun onProfileStateChanged(data: ProfileState) {
        // This mirrors onMyInfoStatusChanged, so the dialog closes only once neither stream is
        // loading.
        if (viewModel.myInfoStateLiveData.value != MyInfoState.Loading) {
            dismissDialog()
        }
        when (data) {
            is ProfileState.Loading -> {
                showDialog()
            }

            is ProfileState.Success -> {
                (activity as? ManageProfileActivity)?.setBelsaRenTabVisible(
                    data.profileData.association?.containsKey("linkplus") == true,
                )
                profileData = data.profileData
                binding?.run {
                    // Reset here so the count reflects only this profile, never an earlier update.
                    incompleteCount = 0
                    profileAddress.setValueText(data.profileData.name)
                    profileName.setValueText(data.profileData.email)
                    // A missing phone shows the prompt title in place of a value.
                    if (data.profileData.phoneNumber.isNullOrEmpty()) {
                        profileEmail.setPrimaryText(R.string.profile_screen_missing_phone_title)
                    } else {
                        profileEmail.setValueText(data.profileData.phoneNumber)
                    }
                    // A null address and an empty fullAddress both lead to the same
                    // missing-address prompt.
                    if (data.profileData.residentialAddress != null) {
                        if (data.profileData.residentialAddress!!.fullAddress.isNullOrEmpty()) {
                            profileBirthday.setPrimaryText(R.string.profile_screen_missing_address_title)
                        } else {
                            profileBirthday.setValueText(data.profileData.residentialAddress?.fullAddress)
                        }
                    } else {
                        profileBirthday.setPrimaryText(R.string.profile_screen_missing_address_title)
                    }

                    // The phone is checked first, so when it is unverified it is always incomplete
                    // item number one.
                    if (data.profileData.phoneNumberLastVerified.isNullOrEmpty()) {
                        profileEmail.setIconVisible(false)
                        incompleteCount++
                        ViewUtils.show(frameIncompleteMobileVerification)
                    } else {
                        profileEmail.setIconVisible(true)
                        ViewUtils.hide(frameIncompleteMobileVerification)
                    }
                    if (data.profileData.emailLastVerified.isNullOrEmpty()) {
                        profileName.setIconVisible(false)
                        incompleteCount++
                        ViewUtils.show(frameIncompleteVerifyEmail)
                        // A count of 1 means email is the first incomplete card because the phone
                        // is verified, so its button is the contained style. For example, phone
                        // and email both unverified gives a count of 2 and an outline button.
                        if (incompleteCount == 1) {
                            ViewUtils.hide(buttonVerifyEmailOutline)
                            ViewUtils.show(buttonVerifyEmailContained)
                        } else {
                            ViewUtils.show(buttonVerifyEmailOutline)
                            ViewUtils.hide(buttonVerifyEmailContained)
                        }
                    } else {
                        profileName.setIconVisible(true)
                        ViewUtils.hide(frameIncompleteVerifyEmail)
                    }
                    // MyInfo counts only when the flag is on. With the flag off the row and card
                    // are hidden, so the count tops out at 2 instead of 3.
                    if (data.profileData.myInfoLastVerified.isNullOrEmpty()) {
                        if (splitClient.isMyInfoEnhancement) {
                            itemMyInfo.setPrimaryText(R.string.profile_screen_missing_myinfo_title)
                            itemMyInfo.setIconVisible(false)
                            itemMyInfo.setTrailingIconVisible(true)
                            itemMyInfo.setOnClickListener(::onVerifyMyInfoClick)
                            incompleteCount++
                            ViewUtils.show(frameIncompleteMyinfo)
                            // Example: phone and email verified and MyInfo missing gives a count
                            // of 1, so the contained button shows.
                            if (incompleteCount == 1) {
                                ViewUtils.hide(buttonVerifyMyinfoOutline)
                                ViewUtils.show(buttonVerifyMyinfoContained)
                            } else {
                                ViewUtils.show(buttonVerifyMyinfoOutline)
                                ViewUtils.hide(buttonVerifyMyinfoContained)
                            }
                        } else {
                            ViewUtils.hide(frameIncompleteMyinfo)
                            ViewUtils.hide(itemMyInfo)
                        }
                    } else {
                        // A verified row drops its click listener and trailing icon, so it can't
                        // start authorization again.
                        itemMyInfo.setSecondaryText(R.string.myinfo_verified)
                        itemMyInfo.setIconVisible(true)
                        itemMyInfo.setOnClickListener(null)
                        itemMyInfo.setTrailingIconVisible(false)
                        ViewUtils.hide(frameIncompleteMyinfo)
                    }

                    // MyInfo+ content
                    if (splitClient.isMyInfoEnhancement) {
                        ViewUtils.show(myInfoVerificationContainer)
                        if (data.profileData.myInfoLastVerified.isNullOrEmpty()) {
                            subtitleText.setText(R.string.profile_screen_missing_myinfo_title)
                            ViewUtils.hide(ivMyinfoVerified)
                            labelText.setText(R.string.profile_screen_missing_myinfo_label)
                        } else {
                            // The title embeds the verification date from
                            // getFormattedMyInfoVerificationDate.
                            subtitleText.text = resources.getString(
                                R.string.profile_screen_verified_myinfo_title,
                                data.profileData.getFormattedMyInfoVerificationDate(),
                            )
                            labelText.setText(R.string.profile_screen_verified_myinfo_label)
                            ViewUtils.show(ivMyinfoVerified)
                        }

                        // Shown only when the verified-attribute map holds both true and false
                        // values. All-true, all-false, empty or null maps hide the banner.
                        if (data.profileData.myInfoVerifiedAttributes?.values?.let {
                                it.contains(false) &&
                                    it.contains(true)
                            } == true
                        ) {
                            ViewUtils.show(newInfoSectionBanner)
                        } else {
                            ViewUtils.hide(newInfoSectionBanner)
                        }
                        labelText.setOnClickListener(::onMyInfoHelpClick)
                        // This is a separate check from the section banner above. The view model
                        // decides it on its own.
                        if (viewModel.hasUnverifiedAttributes(data.profileData)) {
                            ViewUtils.show(newInfoTopBanner)

                            val staticText =
                                getString(R.string.my_info_top_banner_description)
                            val linkText =
                                getString(R.string.my_info_top_banner_description_clickable)
                            // The clickable text must be a substring of the description. indexOf
                            // returns -1 otherwise, and setSpan rejects that range.
                            val startIndex = staticText.indexOf(linkText)
                            val spannableString = SpannableString(staticText)
                            // updateDrawState only defers to ClickableSpan, which colours and
                            // underlines the text. A tap starts MyInfo authorization.
                            val clickSpan = object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                }

                                override fun onClick(widget: View) {
                                    onVerifyMyInfoClick(widget)
                                }
                            }
                            // The bold, colour and click spans all cover the same range. For
                            // example, link text "here" found at index 4 spans from 4 to 8, end
                            // exclusive.
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                startIndex,
                                startIndex + linkText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )

                            val linkColor = ContextCompat.getColor(requireContext(), R.color.link)
                            spannableString.setSpan(
                                ForegroundColorSpan(linkColor),
                                startIndex,
                                startIndex + linkText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )

                            spannableString.setSpan(
                                clickSpan,
                                startIndex,
                                startIndex + linkText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )

                            binding?.newInfoTopBanner?.bindContent(
                                spannableString,
                                null,
                                R.drawable.error,
                                R.drawable.close,
                            )
                            // Inside binding?.run, this refers to the binding, so the close
                            // handler receives both the fragment and the binding.
                            binding?.newInfoTopBanner?.setOnCloseButtonClick(ProfileInfoBannerReset(this@ProfileFragment, this))
                        } else {
                            ViewUtils.hide(newInfoTopBanner)
                        }

                        recyclerList.apply {
                            // The layout manager is set only on the first pass. The adapter is
                            // reassigned each time with the same instance.
                            if (layoutManager == null) layoutManager = LinearLayoutManager(requireContext())
                            adapter = attributeAdapter
                            val spacingDecoration = ProfileSpacingDecoration(this@ProfileFragment, requireContext())
                            // The drawable comes from a colour resource. If it resolves to null,
                            // the decoration keeps its default drawable.
                            ContextCompat.getDrawable(requireContext(), R.color.twilight_100)
                                ?.let(spacingDecoration::setDrawable)
                            // This block runs on every Success with the flag on: the decoration is
                            // added once, or the gaps would add up.
                            if (itemDecorationCount == 0) addItemDecoration(spacingDecoration)
                        }
                        // Submits the fixed attribute list together with the verified map, which
                        // may be null.
                        attributeAdapter.submitAttributes(
                            MyInfoAttribute.ATTRIBUTES,
                            data.profileData.myInfoVerifiedAttributes,
                        )
                    } else {
                        // With the flag off, both MyInfo+ areas are hidden, including the top
                        // banner from an earlier pass.
                        ViewUtils.hide(myInfoVerificationContainer)
                        ViewUtils.hide(newInfoTopBanner)
                    }

                    if (incompleteCount > 0) {
                        ViewUtils.show(frameIncompleteProfile)
                        ViewUtils.hide(frameProfileCompleted)
                        // The plural form and the number both come from the count. For example, 2
                        // selects the form for two and fills in 2.
                        titleText.text = resources.getQuantityString(
                            R.plurals.profile_screen_warning_title,
                            incompleteCount,
                            incompleteCount,
                        )
                    } else {
                        ViewUtils.hide(frameIncompleteProfile)
                    }
                    // The top toggle is shown only when there is more than one item, because
                    // collapsing leaves just the first visible.
                    if (incompleteCount <= 1) {
                        ViewUtils.hide(tvToggleTop)
                    } else {
                        ViewUtils.show(tvToggleTop)
                    }
                    // The completed frame appears only on a change from incomplete to complete
                    // during this fragment's life. A profile already complete on first load
                    // doesn't trigger it.
                    if (previousIncompleteCount > 0 && incompleteCount == 0) {
                        binding?.run {
                            ViewUtils.show(frameProfileCompleted)
                        }
                    }
                    previousIncompleteCount = incompleteCount
                    // Posted so the children have been laid out and have real heights. Afterwards
                    // isIncompleteExpanded is true while the section sits at first-child height,
                    // so the next toggle takes the growing branch.
                    frameNotComplete.post {
                        // Collapse the incomplete section to its first visible child
                        frameNotComplete.layoutParams.height = getFirstVisibleChildHeight()
                        frameNotComplete.requestLayout()
                        isIncompleteExpanded = true
                        tvToggleTop.setText(R.string.profiles_page_warning_incomplete_toggle_title_expanded)
                        ViewUtils.hide(tvToggle)
                    }
                }
            }

            is ProfileState.Error -> {
                AlertDialogHost.showAlertDialog(
                    host = this,
                    message = data.error.message,
                    primaryText = null,
                    secondaryText = getString(R.string.retry),
                    isCloseVisible = false,
                    callback = {
                        viewModel.loadUser()
                    },
                )
            }
        }
    }

    private fun onIncompleteClick(v: View) {
        toggleIncompleteSection()
    }

    private fun onIncompleteToggleClick(v: View) {
        toggleIncompleteSection()
    }

    /**
     * True while the section is cut to its first visible child. It becomes false after the
     * full-height branch in toggleIncompleteSection.
     */
    private var isIncompleteExpanded = false

    /**
     * Returns the first visible child's height. It is 0 when no child is visible or the binding is
     * null, and also before layout, which is why the caller posts.
     */
    private fun getFirstVisibleChildHeight(): Int {
        binding?.run {
            for (i in 0 until frameNotComplete.childCount) {
                val child = frameNotComplete.getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    return child.height
                }
            }
        }
        return 0
    }

    private fun toggleIncompleteSection() {
        binding?.run {
            // This branch grows the section to its full content height and shows the bottom toggle
            // with a down arrow.
            if (isIncompleteExpanded) {
                ViewUtils.show(tvToggle)
                tvToggleTop.setText(R.string.profiles_page_warning_incomplete_toggle_title)
                isIncompleteExpanded = false
                tvToggle.setCompoundDrawablesWithIntrinsicBounds(
                    0, // left
                    0, // top
                    R.drawable.arrow_down, // right
                    0, // bottom
                )
                frameNotComplete.apply {
                    val parentWidth =
                        (frameNotComplete.parent as View).width // Get the container's width
                    // Measures with the parent's exact width and an unspecified height, so the
                    // result is the full content height regardless of the fixed height set
                    // earlier.
                    measure(
                        View.MeasureSpec.makeMeasureSpec(
                            parentWidth,
                            View.MeasureSpec.EXACTLY,
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED,
                        ),
                    )
                    val newHeight = measuredHeight
                    // Starting the transition before changing the layout params animates the
                    // height change. Passing null uses the default transition.
                    TransitionManager.beginDelayedTransition(frameNotComplete, null)
                    // 24 dp, converted to pixels, is added on top of the measured content height.
                    layoutParams.height =
                        newHeight + ViewUtils.dpToPx(24, requireContext())
                    requestLayout()
                }
            } else {
                // This branch shrinks back to the first visible child. The transition is rooted at
                // frameIncompleteProfile so the surrounding card animates too.
                tvToggleTop.setText(R.string.profiles_page_warning_incomplete_toggle_title_expanded)
                ViewUtils.hide(tvToggle)
                tvToggle.setCompoundDrawablesWithIntrinsicBounds(
                    0, // left
                    0, // top
                    R.drawable.up_arrow, // right
                    0, // bottom
                )
                isIncompleteExpanded = true
                val newHeight = getFirstVisibleChildHeight()
                binding?.frameIncompleteProfile?.let {
                    TransitionManager.beginDelayedTransition(it, null)
                    frameNotComplete.layoutParams.height = newHeight
                }
            }
        }
    }

    private fun onEditNameClick(v: View) {
        context?.let {
            val name = profileData?.name
            val intent = Intent(it, ChangeNameActivity::class.java)
            intent.putExtra("PARAM_NAME", name)
            // Started without a result code, so the name change shows up through the onResume
            // reload.
            startActivity(intent)
        }
    }

    private fun onEmailEditClick(v: View) {
        launchEmailChange()
    }

    private fun onPhoneEditClick(v: View) {
        // The phone row and the verify button both open the same editor. verified is true when
        // phoneNumberLastVerified is non-empty.
        launchPhoneChange(
            profileData?.phoneNumber,
            !profileData?.phoneNumberLastVerified.isNullOrEmpty(),
        )
    }

    private fun onEmailVerifyClick(v: View) {
        // Verifying and editing the email both go to the same editor.
        launchEmailChange()
    }

    private fun onEditAddressClick(v: View) {
        context?.let {
            val address = profileData?.residentialAddress
            val intent = Intent(it, EditResidingAddressActivity::class.java)
            intent.putExtra("RESIDENTIAL_ADDRESS", address)
            // Code 1005 sends a successful save to the toastOne branch.
            startActivityForResult(
                intent,
                1005,
            )
        }
    }

    private fun onPhoneVerifyClick(v: View) {
        launchPhoneChange(
            profileData?.phoneNumber,
            !profileData?.phoneNumberLastVerified.isNullOrEmpty(),
        )
    }

    private fun onDialogOkClick(dialog: Dialog, v: View) {
        // Closes the dialog before leaving for the browser flow.
        dialog.dismiss()
        openWebOrNoBrowserDialog()
    }

    private fun onMyInfoHelpClick(v: View) {
        // Help, verify, retry and the banner link all start the same MyInfo authorization.
        openWebOrNoBrowserDialog()
    }

    private fun onVerifyMyInfoClick(v: View) {
        openWebOrNoBrowserDialog()
    }

    private fun onRetryMyInfoClick(v: View) {
        openWebOrNoBrowserDialog()
    }

    private fun launchEmailChange() {
        context?.let {
            val email = profileData?.email
            val intent = Intent(it, ChangeEmailActivity::class.java)
            intent.putExtra("PARAM_EMAIL", email)
            // verified is true when emailLastVerified is non-empty. Code 1001 makes a successful
            // result log the user out.
            intent.putExtra("PARAM_IS_VERIFIED", !profileData?.emailLastVerified.isNullOrEmpty())
            startActivityForResult(
                intent,
                1001,
            )
        }
    }

    private fun launchPhoneChange(phone: String?, verified: Boolean) {
        context?.let {
            val intent = Intent(it, ChangePhoneActivity::class.java)
            intent.putExtra("PARAM_PHONE", phone)
            intent.putExtra("PARAM_IS_VERIFIED", verified)
            // Shares PHONE_CHANGE_REQUEST_CODE with the argument-driven launch, so both end in the
            // toastTwo branch.
            startActivityForResult(
                intent,
                PHONE_CHANGE_REQUEST_CODE,
            )
        }
    }

    private fun openWebOrNoBrowserDialog() {
        val intent = viewModel.createMyInfoIntent()
        // A null intent leads to the no-browser modal. Otherwise the authorization result comes
        // back under MYINFO_REQUEST_CODE.
        if (intent != null) {
            startActivityForResult(
                intent,
                MYINFO_REQUEST_CODE,
            )
        } else {
            Modal.build(requireContext()) {
                setTitle(requireContext().getString(R.string.no_browser_found))
                setMessage(requireContext().getString(R.string.no_browser_message))
                setPrimaryText(requireContext().getString(R.string.okay_got_it))
            }.show()
        }
    }
}
