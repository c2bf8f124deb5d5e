/*
 * Inflates the item_detail layout and requires twenty child views to exist under its
 * RelativeLayout root, exposing eight of them as public final fields. inflate is the only entry
 * point, since the constructor is private. It looks each id up in a fixed order and stops at the
 * first missing one with a NullPointerException that names that id. Four getters return the Apple
 * and Google rows and their verified icons under settings-screen names, while getRoot and
 * getRootLayout hand back the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.viewbinding.ViewFinder;
import sg.dallatix.tangram.component.toast.TangramToast;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class ItemDetailBinding implements ViewBinding {
  /**
   * Root of the inflated item_detail tree, returned by both getRoot and getRootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from layout_header, the first id inflate checks, so a layout missing it fails before any
   * other lookup.
   */
  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Bound from layout_body and returned by getFrameApple.
   */
  @NonNull
  public final RelativeLayout layoutBody;

  /**
   * Bound from layout_item_footer and returned by getFrameGoogle.
   */
  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutExtra;

  /**
   * Bound from icon_one and returned by getIvAppleVerified.
   */
  @NonNull
  public final ImageView iconOne;

  /**
   * Bound from icon_two and returned by getIvGoogleVerified.
   */
  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final Typography labelMain;

  @NonNull
  public final Typography labelSub;

  /**
   * Parameters follow inflate's lookup order one for one. Because many share a type (several
   * LinearLayouts, RelativeLayouts, ImageViews and Typographies), a swapped argument in the call
   * below would still compile, so keep the two lists aligned. Private, so every instance comes
   * through inflate, which guarantees no argument is null.
   */
  private ItemDetailBinding(@NonNull final RelativeLayout rootView,
      @NonNull final LinearLayout layoutHeader, @NonNull final LinearLayout layoutOne,
      @NonNull final RelativeLayout layoutBody, @NonNull final RelativeLayout layoutFooter,
      @NonNull final LinearLayout layoutTwo, @NonNull final RelativeLayout layoutExtra,
      @NonNull final LinearLayout layoutThree, @NonNull final LinearLayout layoutFour,
      @NonNull final ImageView imageOne, @NonNull final ImageView iconOne,
      @NonNull final ImageView imageTwo, @NonNull final ImageView iconTwo,
      @NonNull final Typography labelMain, @NonNull final Typography labelSub,
      @NonNull final Typography textOne, @NonNull final Typography textTwo,
      @NonNull final Typography textThree, @NonNull final Typography textFour,
      @NonNull final TangramToast toastOne, @NonNull final TangramToast toastTwo) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutBody = layoutBody;
    this.layoutFooter = layoutFooter;
    this.layoutExtra = layoutExtra;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.labelMain = labelMain;
    this.labelSub = labelSub;
  }

  /** SettingsFragment's names: the Apple row and its verified icon. */
  @NonNull
  public RelativeLayout getFrameApple() {
    // The Apple row is the view bound from layout_body.
    return layoutBody;
  }

  @NonNull
  public ImageView getIvAppleVerified() {
    // The Apple verified icon is the view bound from icon_one.
    return iconOne;
  }

  /** The Google row and its verified icon. */
  @NonNull
  public RelativeLayout getFrameGoogle() {
    // The Google row is the view bound from layout_item_footer.
    return layoutFooter;
  }

  @NonNull
  public ImageView getIvGoogleVerified() {
    // The Google verified icon is the view bound from icon_two.
    return iconTwo;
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
  public static ItemDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the item_detail root rather than parent, while parent still
    // supplies layout params. Attaching is done by hand just below when attachToParent is set.
    final View rootView = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup sets id before searching, so a break leaves id on the failed view. For example,
    // if label_main is absent, twelve lookups succeed first, the break happens with id equal to
    // R.id.label_main, and the message names label_main. Later views are never checked in that
    // case.
    missingId: {
      id = R.id.layout_header;
      // Each cast assumes the type the layout declares for that id. A mismatch throws
      // ClassCastException rather than the missing-view message.
      LinearLayout layoutHeader = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_one;
      // Views such as this one are checked here too, so a layout lacking any of them fails at
      // inflation instead of later.
      LinearLayout layoutOne = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_body;
      RelativeLayout layoutBody = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_item_footer;
      RelativeLayout layoutFooter = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_extra;
      RelativeLayout layoutExtra = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layout_section_c;
      LinearLayout layoutThree = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_four;
      LinearLayout layoutFour = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.item_image_one;
      ImageView imageOne = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.label_main;
      Typography labelMain = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (labelMain == null) {
        break missingId;
      }

      id = R.id.label_sub;
      Typography labelSub = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (labelSub == null) {
        break missingId;
      }

      id = R.id.text_one;
      Typography textOne = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      Typography textTwo = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      Typography textThree = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      Typography textFour = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.toast_two;
      TangramToast toastOne = (TangramToast) ViewFinder.findChildViewById(rootView, id);
      if (toastOne == null) {
        break missingId;
      }

      id = R.id.toast_three;
      TangramToast toastTwo = (TangramToast) ViewFinder.findChildViewById(rootView, id);
      if (toastTwo == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast requires item_detail's root to be
      // a RelativeLayout.
      return new ItemDetailBinding((RelativeLayout) rootView, layoutHeader, layoutOne, layoutBody,
          layoutFooter, layoutTwo, layoutExtra, layoutThree, layoutFour, imageOne, iconOne,
          imageTwo, iconTwo, labelMain, labelSub, textOne, textTwo, textThree, textFour, toastOne,
          toastTwo);
    }
    // getResourceName gives the id's full package:type/entry name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
