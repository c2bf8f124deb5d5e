/*
 * Binds the fragment_belsa_ren layout, whose root is a ScrollView. inflate resolves seventeen
 * child views by ID: four ConstraintLayouts, two ImageViews, one LinearLayout and ten Typography
 * views. It throws an exception naming the first one it cannot find. Every lookup is required, so
 * a layout edit that removes any of the seventeen makes inflate fail, even for a view that has no
 * public field. The binding exposes six of the views as public fields, alongside the root returned
 * by getRoot and getRootView.
 */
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

public final class ScrollConstraintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Resolved from cl_points; cl_card_points is a different lookup.
   */
  @NonNull
  public final ConstraintLayout pointsLayout;

  /**
   * Resolved from cl_restore.
   */
  @NonNull
  public final ConstraintLayout restoreLayout;

  /**
   * Resolved from ll_points_details.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Resolved from tv_points, not from tv_points_label or tv_points_title.
   */
  @NonNull
  public final Typography pointsText;

  /**
   * Resolved from tv_link_plus_title.
   */
  @NonNull
  public final Typography titleText;

  /**
   * Resolved from tv_member_since.
   */
  @NonNull
  public final Typography valueText;

  /**
   * Takes the root followed by every looked-up view, in the exact order inflate resolves them, so
   * adding a lookup means extending both the lookup sequence and this parameter list.
   */
  private ScrollConstraintBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout cardPointsLayout, @NonNull ConstraintLayout linkCardLayout,
      @NonNull ConstraintLayout restoreLayout, @NonNull ConstraintLayout pointsLayout,
      @NonNull ImageView pointsIcon, @NonNull ImageView restoreIcon,
      @NonNull LinearLayout detailsLayout, @NonNull Typography pointsText,
      @NonNull Typography pointsLabel, @NonNull Typography pointsTitle,
      @NonNull Typography pointsHistory, @NonNull Typography titleText,
      @NonNull Typography valueText, @NonNull Typography restoreMessage,
      @NonNull Typography restoreHint, @NonNull Typography linkCardTitle,
      @NonNull Typography linkCardMessage) {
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
    // Inflated unattached so that the returned view is the ScrollView root the cast below relies
    // on. Attachment, when requested, happens through addView.
    View root = inflater.inflate(R.layout.fragment_belsa_ren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each of the seventeen lookups breaks out of this block on null, and id keeps the failing ID.
    // For example, if tv_restore_hint is missing, the first fourteen lookups succeed and the
    // exception names that ID.
    missingId: {
      id = R.id.cl_card_points;
      ConstraintLayout cardPointsLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (cardPointsLayout == null) {
        break missingId;
      }
      id = R.id.cl_link_card;
      ConstraintLayout linkCardLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (linkCardLayout == null) {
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
      ImageView pointsIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (pointsIcon == null) {
        break missingId;
      }
      id = R.id.iv_restore_icon;
      ImageView restoreIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (restoreIcon == null) {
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
      Typography pointsLabel = (Typography) ViewBindings.findChildViewById(root, id);
      if (pointsLabel == null) {
        break missingId;
      }
      id = R.id.tv_points_title;
      Typography pointsTitle = (Typography) ViewBindings.findChildViewById(root, id);
      if (pointsTitle == null) {
        break missingId;
      }
      id = R.id.tv_points_history;
      Typography pointsHistory = (Typography) ViewBindings.findChildViewById(root, id);
      if (pointsHistory == null) {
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
      Typography restoreMessage = (Typography) ViewBindings.findChildViewById(root, id);
      if (restoreMessage == null) {
        break missingId;
      }
      id = R.id.tv_restore_hint;
      Typography restoreHint = (Typography) ViewBindings.findChildViewById(root, id);
      if (restoreHint == null) {
        break missingId;
      }
      id = R.id.tv_link_card_title;
      Typography linkCardTitle = (Typography) ViewBindings.findChildViewById(root, id);
      if (linkCardTitle == null) {
        break missingId;
      }
      id = R.id.tv_link_card_message;
      Typography linkCardMessage = (Typography) ViewBindings.findChildViewById(root, id);
      if (linkCardMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView. Arguments follow the
      // constructor's parameter order, which matches the lookup order above.
      return new ScrollConstraintBinding((ScrollView) root, cardPointsLayout, linkCardLayout,
          restoreLayout, pointsLayout, pointsIcon, restoreIcon, detailsLayout,
          pointsText, pointsLabel, pointsTitle, pointsHistory, titleText,
          valueText, restoreMessage, restoreHint, linkCardTitle, linkCardMessage);
    }
    // Resolves the failing numeric ID to its resource name so the message identifies which of the
    // seventeen views was absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
