/*
 * Inflates the profile_screen layout and requires forty-one child views under its RelativeLayout
 * root, failing on the first one absent with a NullPointerException that names its id. The private
 * constructor receives all of them in lookup order and stores thirty-two as public final fields,
 * fixed for the binding's life. Twenty getters at the end return those fields under the Profile
 * tab's names, often for a view whose id reads differently. Renaming an id in the layout therefore
 * means checking both its lookup in inflate and any getter that exposes its field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.viewbinding.ViewFinder;
import sg.lanteto.alias.widgets.ProfileItem;
import sg.dallatix.tangram.component.banner.TangramErrorBanner;
import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.button.OutlineButton;
import sg.dallatix.tangram.component.toast.TangramToast;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class ProfileScreenBinding implements ViewBinding {
  /**
   * Root of the inflated profile_screen tree, shared by getRoot and getRootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from first_button. The Profile tab reaches it as getButtonVerifyEmailContained.
   */
  @NonNull
  public final ContainedButton firstButton;

  /**
   * Bound from second_button, exposed as getButtonVerifyEmailOutline.
   */
  @NonNull
  public final OutlineButton secondButton;

  /**
   * Bound from third_button, exposed as getButtonVerifyMyinfoContained.
   */
  @NonNull
  public final ContainedButton thirdButton;

  /**
   * Bound from fourth_button, exposed as getButtonVerifyMyinfoOutline.
   */
  @NonNull
  public final OutlineButton fourthButton;

  @NonNull
  public final ContainedButton fifthButton;

  /**
   * Bound from layout_top. getFrameIncompleteMobileVerification returns it.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Bound from layout_middle. getFrameIncompleteMyinfo returns it.
   */
  @NonNull
  public final RelativeLayout layoutMiddle;

  /**
   * Bound from layout_info. getFrameIncompleteProfile returns it.
   */
  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Bound from layout_bottom. getFrameIncompleteVerifyEmail returns it.
   */
  @NonNull
  public final RelativeLayout layoutBottom;

  /**
   * Bound from frame_one. getFrameMyinfoButton returns it.
   */
  @NonNull
  public final FrameLayout frameOne;

  /**
   * Bound from layout_section_a. getFrameNotComplete returns it.
   */
  @NonNull
  public final LinearLayout layoutSectionA;

  /**
   * Bound from layout_section_b, which is looked up after layout_section_c.
   * getFrameProfileCompleted returns it.
   */
  @NonNull
  public final LinearLayout layoutSectionB;

  /**
   * Bound from frame_two. getFrameVerifyEmailButton returns it.
   */
  @NonNull
  public final FrameLayout frameTwo;

  /**
   * The five ProfileItem rows are bound from profile_name through profile_birthday. Only
   * profilePhone also has a Profile-tab getter, getItemMyInfo.
   */
  @NonNull
  public final ProfileItem profileName;

  @NonNull
  public final ProfileItem profileEmail;

  @NonNull
  public final ProfileItem profilePhone;

  @NonNull
  public final ProfileItem profileAddress;

  @NonNull
  public final ProfileItem profileBirthday;

  /**
   * Bound from avatar_image. getIvMyinfoVerified returns it.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * Bound from layout_content. getMyInfoVerificationContainer returns it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Bound from error_banner_one. getNewInfoSectionBanner returns it.
   */
  @NonNull
  public final TangramErrorBanner errorBannerOne;

  /**
   * Bound from error_banner_two. getNewInfoTopBanner returns it.
   */
  @NonNull
  public final TangramErrorBanner errorBannerTwo;

  /**
   * Bound from layout_footer. getContentContainer returns it.
   */
  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * The three toasts are bound from toast_one, toast_two and toast_three, in that order.
   */
  @NonNull
  public final TangramToast toastOne;

  @NonNull
  public final TangramToast toastTwo;

  @NonNull
  public final TangramToast toastThree;

  @NonNull
  public final Typography titleText;

  @NonNull
  public final Typography subtitleText;

  @NonNull
  public final Typography labelText;

  /**
   * Bound from value_text. getTvToggle returns it.
   */
  @NonNull
  public final Typography valueText;

  /**
   * Bound from hint_text. getTvToggleTop returns it.
   */
  @NonNull
  public final Typography hintText;

  /**
   * The forty-two parameters (root plus forty-one views) follow inflate's lookup order exactly,
   * and the call there is positional. Many neighbours share a type, such as the OutlineButtons,
   * LinearLayouts and runs of Typography, so a swapped argument would still compile and bind the
   * wrong view. Keep both lists aligned when adding or moving a view.
   */
  private ProfileScreenBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ContainedButton firstButton, @NonNull final OutlineButton secondButton,
      @NonNull final ContainedButton thirdButton, @NonNull final OutlineButton fourthButton,
      @NonNull final ContainedButton fifthButton, @NonNull final RelativeLayout layoutTop,
      @NonNull final RelativeLayout layoutMiddle, @NonNull final LinearLayout layoutInfo,
      @NonNull final RelativeLayout layoutBottom, @NonNull final FrameLayout frameOne,
      @NonNull final LinearLayout layoutSectionA, @NonNull final LinearLayout layoutSectionC,
      @NonNull final LinearLayout layoutSectionB, @NonNull final FrameLayout frameTwo,
      @NonNull final ProfileItem profileName, @NonNull final ProfileItem profileEmail,
      @NonNull final ProfileItem profilePhone, @NonNull final ProfileItem profileAddress,
      @NonNull final ProfileItem profileBirthday, @NonNull final ImageView imageOne,
      @NonNull final ImageView avatarImage, @NonNull final LinearLayout layoutContent,
      @NonNull final TangramErrorBanner errorBannerOne,
      @NonNull final TangramErrorBanner errorBannerTwo, @NonNull final LinearLayout layoutFooter,
      @NonNull final RecyclerView recyclerList, @NonNull final TangramToast toastOne,
      @NonNull final TangramToast toastTwo, @NonNull final TangramToast toastThree,
      @NonNull final Typography titleText, @NonNull final Typography typographyOne,
      @NonNull final Typography typographyTwo, @NonNull final Typography subtitleText,
      @NonNull final Typography typographyFour, @NonNull final Typography typographyFive,
      @NonNull final Typography labelText, @NonNull final Typography typographySeven,
      @NonNull final Typography typographyEight, @NonNull final Typography valueText,
      @NonNull final Typography hintText, @NonNull final Typography typographyEleven) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutInfo = layoutInfo;
    this.layoutBottom = layoutBottom;
    this.frameOne = frameOne;
    this.layoutSectionA = layoutSectionA;
    this.layoutSectionB = layoutSectionB;
    this.frameTwo = frameTwo;
    this.profileName = profileName;
    this.profileEmail = profileEmail;
    this.profilePhone = profilePhone;
    this.profileAddress = profileAddress;
    this.profileBirthday = profileBirthday;
    this.avatarImage = avatarImage;
    this.layoutContent = layoutContent;
    this.errorBannerOne = errorBannerOne;
    this.errorBannerTwo = errorBannerTwo;
    this.layoutFooter = layoutFooter;
    this.recyclerList = recyclerList;
    this.toastOne = toastOne;
    this.toastTwo = toastTwo;
    this.toastThree = toastThree;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  /**
   * Same object as getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate hand back the profile_screen root instead of parent, which the lookups
    // and the RelativeLayout cast rely on. parent still supplies layout params. Attaching is done
    // by hand below.
    final View rootView = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With forty-one lookups, only the first failure is reported. For example, if recycler_list is
    // absent, the first twenty-five lookups succeed, the break leaves id at R.id.recycler_list,
    // and the thrown message names it. Views after it are not checked.
    missingId: {
      id = R.id.first_button;
      // Each cast assumes the type the layout declares for that id. A view of another type throws
      // ClassCastException, not the missing-view message.
      ContainedButton firstButton = (ContainedButton) ViewFinder.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      OutlineButton secondButton = (OutlineButton) ViewFinder.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      ContainedButton thirdButton = (ContainedButton) ViewFinder.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      OutlineButton fourthButton = (OutlineButton) ViewFinder.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifth_button;
      ContainedButton fifthButton = (ContainedButton) ViewFinder.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      RelativeLayout layoutMiddle = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.layout_section_a;
      LinearLayout layoutSectionA = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutSectionA == null) {
        break missingId;
      }

      // layout_section_c sits between section_a and section_b in the lookup order, and the
      // constructor expects it in that same slot.
      id = R.id.layout_section_c;
      LinearLayout layoutSectionC = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutSectionC == null) {
        break missingId;
      }

      id = R.id.layout_section_b;
      LinearLayout layoutSectionB = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutSectionB == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.profile_name;
      ProfileItem profileName = (ProfileItem) ViewFinder.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_email;
      ProfileItem profileEmail = (ProfileItem) ViewFinder.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_phone;
      ProfileItem profilePhone = (ProfileItem) ViewFinder.findChildViewById(rootView, id);
      if (profilePhone == null) {
        break missingId;
      }

      id = R.id.profile_address;
      ProfileItem profileAddress = (ProfileItem) ViewFinder.findChildViewById(rootView, id);
      if (profileAddress == null) {
        break missingId;
      }

      id = R.id.profile_birthday;
      ProfileItem profileBirthday = (ProfileItem) ViewFinder.findChildViewById(rootView, id);
      if (profileBirthday == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.error_banner_one;
      TangramErrorBanner errorBannerOne =
          (TangramErrorBanner) ViewFinder.findChildViewById(rootView, id);
      if (errorBannerOne == null) {
        break missingId;
      }

      id = R.id.error_banner_two;
      TangramErrorBanner errorBannerTwo =
          (TangramErrorBanner) ViewFinder.findChildViewById(rootView, id);
      if (errorBannerTwo == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toast_one;
      TangramToast toastOne = (TangramToast) ViewFinder.findChildViewById(rootView, id);
      if (toastOne == null) {
        break missingId;
      }

      id = R.id.toast_two;
      TangramToast toastTwo = (TangramToast) ViewFinder.findChildViewById(rootView, id);
      if (toastTwo == null) {
        break missingId;
      }

      id = R.id.toast_three;
      TangramToast toastThree = (TangramToast) ViewFinder.findChildViewById(rootView, id);
      if (toastThree == null) {
        break missingId;
      }

      id = R.id.title_text;
      Typography titleText = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typography_one;
      Typography typographyOne = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (typographyOne == null) {
        break missingId;
      }

      id = R.id.typography_two;
      Typography typographyTwo = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (typographyTwo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      Typography subtitleText = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.typography_four;
      Typography typographyFour = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (typographyFour == null) {
        break missingId;
      }

      id = R.id.typography_five;
      Typography typographyFive = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (typographyFive == null) {
        break missingId;
      }

      id = R.id.label_text;
      Typography labelText = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.typography_seven;
      Typography typographySeven = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (typographySeven == null) {
        break missingId;
      }

      id = R.id.typography_eight;
      Typography typographyEight = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (typographyEight == null) {
        break missingId;
      }

      id = R.id.value_text;
      Typography valueText = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      Typography hintText = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.typography_eleven;
      Typography typographyEleven = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (typographyEleven == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups succeeded. The argument order must match the
      // constructor's parameters one for one, and the root must be a RelativeLayout for the cast.
      return new ProfileScreenBinding((RelativeLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton, layoutTop, layoutMiddle, layoutInfo, layoutBottom,
          frameOne, layoutSectionA, layoutSectionC, layoutSectionB, frameTwo, profileName,
          profileEmail, profilePhone, profileAddress, profileBirthday, imageOne, avatarImage,
          layoutContent, errorBannerOne, errorBannerTwo, layoutFooter, recyclerList, toastOne,
          toastTwo, toastThree, titleText, typographyOne, typographyTwo, subtitleText,
          typographyFour, typographyFive, labelText, typographySeven, typographyEight, valueText,
          hintText, typographyEleven);
    }
    // getResourceName gives the id's full package:type/entry name, which goes into the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The Profile tab's names for the views above.
  public ContainedButton getButtonVerifyEmailContained() {
    // The contained verify-email button is the view bound from first_button.
    return firstButton;
  }

  public OutlineButton getButtonVerifyEmailOutline() {
    // The outline verify-email button is the view bound from second_button.
    return secondButton;
  }

  public ContainedButton getButtonVerifyMyinfoContained() {
    // The contained MyInfo button is the view bound from third_button.
    return thirdButton;
  }

  public OutlineButton getButtonVerifyMyinfoOutline() {
    // The outline MyInfo button is the view bound from fourth_button.
    return fourthButton;
  }

  public RelativeLayout getFrameIncompleteMobileVerification() {
    // The incomplete mobile-verification frame is the view bound from layout_top.
    return layoutTop;
  }

  public RelativeLayout getFrameIncompleteMyinfo() {
    // The incomplete-MyInfo frame is the view bound from layout_middle.
    return layoutMiddle;
  }

  public LinearLayout getFrameIncompleteProfile() {
    // The incomplete-profile frame is the view bound from layout_info.
    return layoutInfo;
  }

  public RelativeLayout getFrameIncompleteVerifyEmail() {
    // The incomplete verify-email frame is the view bound from layout_bottom.
    return layoutBottom;
  }

  public FrameLayout getFrameMyinfoButton() {
    // The MyInfo button frame is the view bound from frame_one.
    return frameOne;
  }

  public LinearLayout getFrameNotComplete() {
    // The not-complete frame is the view bound from layout_section_a.
    return layoutSectionA;
  }

  public LinearLayout getFrameProfileCompleted() {
    // The profile-completed frame is the view bound from layout_section_b.
    return layoutSectionB;
  }

  public FrameLayout getFrameVerifyEmailButton() {
    // The verify-email button frame is the view bound from frame_two.
    return frameTwo;
  }

  public ProfileItem getItemMyInfo() {
    // The MyInfo item is the ProfileItem bound from profile_phone.
    return profilePhone;
  }

  public ImageView getIvMyinfoVerified() {
    // The MyInfo verified icon is the view bound from avatar_image.
    return avatarImage;
  }

  public LinearLayout getMyInfoVerificationContainer() {
    // The MyInfo verification container is the view bound from layout_content.
    return layoutContent;
  }

  public TangramErrorBanner getNewInfoSectionBanner() {
    // The section banner is the view bound from error_banner_one.
    return errorBannerOne;
  }

  public TangramErrorBanner getNewInfoTopBanner() {
    // The top banner is the view bound from error_banner_two.
    return errorBannerTwo;
  }

  public Typography getTvToggle() {
    // The toggle text is the view bound from value_text.
    return valueText;
  }

  public Typography getTvToggleTop() {
    // The top toggle text is the view bound from hint_text.
    return hintText;
  }

  public LinearLayout getContentContainer() {
    // The content container is the view bound from layout_footer.
    return layoutFooter;
  }
}
