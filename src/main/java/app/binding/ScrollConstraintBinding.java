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
    View root = inflater.inflate(2131558449, parent, false);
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
      id = 2131361986;
      ConstraintLayout receiptLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131361986);
      if (receiptLayout == null) {
        break missingId;
      }
      id = 2131361988;
      ConstraintLayout receiptLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131361988);
      if (receiptLayout1 == null) {
        break missingId;
      }
      id = 2131361989;
      ConstraintLayout restoreLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131361989);
      if (restoreLayout == null) {
        break missingId;
      }
      id = 2131361990;
      ConstraintLayout pointsLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131361990);
      if (pointsLayout == null) {
        break missingId;
      }
      id = 2131362208;
      ImageView receiptInfoIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362208);
      if (receiptInfoIcon == null) {
        break missingId;
      }
      id = 2131362209;
      ImageView receiptQrcodeIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362209);
      if (receiptQrcodeIcon == null) {
        break missingId;
      }
      id = 2131362393;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131362393);
      if (detailsLayout == null) {
        break missingId;
      }
      id = 2131362618;
      Typography pointsText = (Typography) ViewBindings.findChildViewById(root, 2131362618);
      if (pointsText == null) {
        break missingId;
      }
      id = 2131362619;
      Typography receiptDateText = (Typography) ViewBindings.findChildViewById(root, 2131362619);
      if (receiptDateText == null) {
        break missingId;
      }
      id = 2131362624;
      Typography receiptNumberText = (Typography) ViewBindings.findChildViewById(root, 2131362624);
      if (receiptNumberText == null) {
        break missingId;
      }
      id = 2131362625;
      Typography receiptQrcodeText = (Typography) ViewBindings.findChildViewById(root, 2131362625);
      if (receiptQrcodeText == null) {
        break missingId;
      }
      id = 2131362626;
      Typography titleText = (Typography) ViewBindings.findChildViewById(root, 2131362626);
      if (titleText == null) {
        break missingId;
      }
      id = 2131362627;
      Typography valueText = (Typography) ViewBindings.findChildViewById(root, 2131362627);
      if (valueText == null) {
        break missingId;
      }
      id = 2131362664;
      Typography receiptInfoText = (Typography) ViewBindings.findChildViewById(root, 2131362664);
      if (receiptInfoText == null) {
        break missingId;
      }
      id = 2131362665;
      Typography categoryText = (Typography) ViewBindings.findChildViewById(root, 2131362665);
      if (categoryText == null) {
        break missingId;
      }
      id = 2131362669;
      Typography starRatingText = (Typography) ViewBindings.findChildViewById(root, 2131362669);
      if (starRatingText == null) {
        break missingId;
      }
      id = 2131362670;
      Typography termsText = (Typography) ViewBindings.findChildViewById(root, 2131362670);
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
