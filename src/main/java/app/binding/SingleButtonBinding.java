/*
 * Inflates the single_button layout and holds its LinearLayout root and the one ContainedButton
 * found under action_button. With only one required view, inflate checks it directly instead of
 * using a labeled block. If the view is absent, it throws a NullPointerException that names the
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.viewbinding.ViewFinder;
import sg.dallatix.tangram.component.button.ContainedButton;

import sg.lanteto.alias.R;

public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContainedButton actionButton;

  private SingleButtonBinding(@NonNull final LinearLayout rootView,
      @NonNull final ContainedButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the single_button root rather than parent. Attaching is done by
    // hand below when asked for.
    final View rootView = inflater.inflate(R.layout.single_button, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id = R.id.action_button;
    ContainedButton actionButton = (ContainedButton) ViewFinder.findChildViewById(rootView, id);
    // If action_button is absent, the message carries its full package:type/entry resource name.
    if (actionButton == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout root must be a LinearLayout or this cast throws.
    return new SingleButtonBinding((LinearLayout) rootView, actionButton);
  }
}
