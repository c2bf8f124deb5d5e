/*
 * Binds the fragment_otp_selection layout, whose root is a ScrollView. inflate finds a confirm
 * button, a go-back button, a radio group and two radio buttons by ID. It returns them together in
 * one binding whose fields cannot be reassigned, or throws on the first view that is missing.
 * getRoot and getRootView return the same ScrollView, typed as View and as ScrollView. getRbEmail
 * and getRbMobileNumber return the same objects as firstRadio and secondRadio.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.radio.TangramRadioButton;

import sg.lanteto.alias.R;

public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ContainedButton positiveButton;

  @NonNull
  public final ContainedButton negativeButton;

  /**
   * Resolved from rg_otp_channel. firstRadio and secondRadio are looked up separately by their own
   * IDs, not taken from this group's children.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TangramRadioButton firstRadio;

  @NonNull
  public final TangramRadioButton secondRadio;

  private RadioChoiceBinding(@NonNull ScrollView rootView,
      @NonNull ContainedButton positiveButton, @NonNull ContainedButton negativeButton,
      @NonNull RadioGroup optionGroup, @NonNull TangramRadioButton firstRadio,
      @NonNull TangramRadioButton secondRadio) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.optionGroup = optionGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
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
  public static RadioChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the ScrollView itself, which
    // the cast in the return depends on. When the caller asks for attachment, it is done
    // separately through addView.
    View root = inflater.inflate(R.layout.fragment_otp_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in the same order as the constructor's parameters, and the first null breaks to
    // the throw while id still holds that view's ID. For example, a missing rg_otp_channel stops
    // the search before either radio button is looked up.
    missingId: {
      id = R.id.btn_confirm;
      ContainedButton positiveButton = (ContainedButton) ViewBindings.findChildViewById(root, id);
      if (positiveButton == null) {
        break missingId;
      }
      id = R.id.btn_go_back;
      ContainedButton negativeButton = (ContainedButton) ViewBindings.findChildViewById(root, id);
      if (negativeButton == null) {
        break missingId;
      }
      id = R.id.rg_otp_channel;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(root, id);
      if (optionGroup == null) {
        break missingId;
      }
      id = R.id.firstRadio;
      TangramRadioButton firstRadio = (TangramRadioButton) ViewBindings.findChildViewById(root, id);
      if (firstRadio == null) {
        break missingId;
      }
      id = R.id.secondRadio;
      TangramRadioButton secondRadio = (TangramRadioButton) ViewBindings.findChildViewById(root, id);
      if (secondRadio == null) {
        break missingId;
      }

      // The cast to ScrollView assumes the layout's root element is a ScrollView. Changing the
      // root tag in the layout would make this cast fail at runtime.
      return new RadioChoiceBinding((ScrollView) root, positiveButton, negativeButton, optionGroup,
          firstRadio, secondRadio);
    }
    // Turns the failing ID into its resource name, so the exception message identifies the view by
    // name rather than by number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // OtpSelectionFragment's names for the views above.
  public TangramRadioButton getRbEmail() {
    return firstRadio;
  }

  public TangramRadioButton getRbMobileNumber() {
    return secondRadio;
  }
}
