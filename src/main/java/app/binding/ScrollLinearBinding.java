/*
 * Binds the fragment_notifications layout. inflate finds two LinearLayouts by ID under a
 * ScrollView root and wraps them, or throws an exception naming the first ID it cannot find. The
 * two getFrame getters return the same two fields under other names, and getRoot and getRootView
 * both return the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class ScrollLinearBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  private ScrollLinearBinding(@NonNull ScrollView rootView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  /** NotificationsFragment's names: the empty state and the container of the category rows. */
  @NonNull
  public LinearLayout getFrameNoNotifications() {
    return firstLayout;
  }

  @NonNull
  public LinearLayout getFramePreferenceCategory() {
    return secondLayout;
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
  public static ScrollLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the result is the ScrollView itself; addView attaches it only
    // when the caller asks.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // firstLayout is searched before secondLayout, so if both are absent the message names
    // frame_no_notifications.
    missingId: {
      id = R.id.frame_no_notifications;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.frame_preference_category;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView.
      return new ScrollLinearBinding((ScrollView) root, firstLayout, secondLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
