package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

/**
 * Binding for a layout whose root must be a ScrollView. inflate requires seventeen child views,
 * but only seven of them are kept as fields.
 */
public final class ScrollConstraintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final ConstraintLayout restoreLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final Typography pointsText;

  @NonNull
  public final Typography titleText;

  @NonNull
  public final Typography valueText;

  /**
   * Every view checked by inflate is passed in, but only rootView and six children are stored. The
   * other parameters are dropped after construction.
   */
  private ScrollConstraintBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout receiptLayout, @NonNull ConstraintLayout receiptLayout1,
      @NonNull ConstraintLayout restoreLayout, @NonNull ConstraintLayout pointsLayout,
      @NonNull ImageView receiptInfoIcon, @NonNull ImageView receiptQrcodeIcon,
      @NonNull LinearLayout detailsLayout, @NonNull Typography pointsText,
      @NonNull Typography receiptDateText, @NonNull Typography receiptNumberText,
      @NonNull Typography receiptQrcodeText, @NonNull Typography titleText,
      @NonNull Typography valueText, @NonNull Typography receiptInfoText,
      @NonNull Typography categoryText, @NonNull Typography starRatingText,
      @NonNull Typography termsText) {
    this.rootView = rootView;
    this.pointsLayout = pointsLayout;
    this.restoreLayout = restoreLayout;
    this.detailsLayout = detailsLayout;
    this.pointsText = pointsText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static ScrollConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is always the inflated view itself rather
    // than the parent. That is what allows the ScrollView cast below.
    View root = inflater.inflate(R.layout.fragment_belsa_ren, parent, false);
    if (attachToParent) {
      // Attaching happens before any child check, so if a view is missing the root stays added to
      // parent when the exception is thrown.
      parent.addView(root);
    }
    // id is set before each lookup so that, after a break, it holds the first view that came back
    // null.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing view is ever
    // reported.
    missingId: {
      id = R.id.cl_card_points;
      ConstraintLayout receiptLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (receiptLayout == null) {
        break missingId;
      }
      id = R.id.cl_link_card;
      ConstraintLayout receiptLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (receiptLayout1 == null) {
        break missingId;
      }
      id = R.id.cl_restore;
      ConstraintLayout restoreLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (restoreLayout == null) {
        break missingId;
      }
      id = R.id.cl_points;
      ConstraintLayout pointsLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (pointsLayout == null) {
        break missingId;
      }
      id = R.id.iv_points_icon;
      ImageView receiptInfoIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (receiptInfoIcon == null) {
        break missingId;
      }
      id = R.id.iv_restore_icon;
      ImageView receiptQrcodeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (receiptQrcodeIcon == null) {
        break missingId;
      }
      id = R.id.ll_points_details;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (detailsLayout == null) {
        break missingId;
      }
      id = R.id.tv_points;
      Typography pointsText = (Typography) ViewBindings.findChildViewById(root, id);
      if (pointsText == null) {
        break missingId;
      }
      id = R.id.tv_points_label;
      Typography receiptDateText = (Typography) ViewBindings.findChildViewById(root, id);
      if (receiptDateText == null) {
        break missingId;
      }
      id = R.id.tv_points_title;
      Typography receiptNumberText = (Typography) ViewBindings.findChildViewById(root, id);
      if (receiptNumberText == null) {
        break missingId;
      }
      id = R.id.tv_points_history;
      Typography receiptQrcodeText = (Typography) ViewBindings.findChildViewById(root, id);
      if (receiptQrcodeText == null) {
        break missingId;
      }
      id = R.id.tv_link_plus_title;
      Typography titleText = (Typography) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_member_since;
      Typography valueText = (Typography) ViewBindings.findChildViewById(root, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.tv_restore_message;
      Typography receiptInfoText = (Typography) ViewBindings.findChildViewById(root, id);
      if (receiptInfoText == null) {
        break missingId;
      }
      id = R.id.tv_restore_hint;
      Typography categoryText = (Typography) ViewBindings.findChildViewById(root, id);
      if (categoryText == null) {
        break missingId;
      }
      id = R.id.tv_link_card_title;
      Typography starRatingText = (Typography) ViewBindings.findChildViewById(root, id);
      if (starRatingText == null) {
        break missingId;
      }
      id = R.id.tv_link_card_message;
      Typography termsText = (Typography) ViewBindings.findChildViewById(root, id);
      if (termsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new ScrollConstraintBinding((ScrollView) root, receiptLayout, receiptLayout1,
          restoreLayout, pointsLayout, receiptInfoIcon, receiptQrcodeIcon, detailsLayout,
          pointsText, receiptDateText, receiptNumberText, receiptQrcodeText, titleText,
          valueText, receiptInfoText, categoryText, starRatingText, termsText);
    }
    // Reached only through a break out of missingId. The message carries the resource name of the
    // missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
