/*
 * Builds typed references to the views of the fragment_otp layout. inflate creates the root, looks
 * up four required child views by ID in a fixed order, and either returns a binding that wraps
 * them or throws an exception naming the first ID it could not find. All fields are final and set
 * once by the private constructor, so inflate is the only way to get an instance.
 * getSecondaryButton returns the same object as resendButton under another name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.otp.TangramOtp;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

/**
 * Binding whose root is a LinearLayout. getRootView therefore returns that type, while getRoot() returns
 * it as a View.
 */
public final class OtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ContainedButton confirmButton;

  @NonNull
  public final ContainedButton resendButton;

  @NonNull
  public final TangramOtp otpInput;

  @NonNull
  public final Typography messageText;

  private OtpBinding(@NonNull LinearLayout rootLayout, @NonNull ContainedButton confirmButton,
      @NonNull ContainedButton resendButton, @NonNull TangramOtp otpInput,
      @NonNull Typography messageText) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.resendButton = resendButton;
    this.otpInput = otpInput;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootLayout;
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the inflater returns the layout's
    // own root rather than the parent. When attachToParent is true, the root is then added to
    // parent separately.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reassigned before each lookup, so after a break it still holds the ID of the view that
    // was missing.
    int id;
    // Any null lookup breaks out of this labelled block, which skips the return and falls through
    // to the exception below. The block returns only when all four views are found.
    missingId: {
      id = R.id.btn_confirm;
      ContainedButton confirmButton = (ContainedButton) ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.btn_resend;
      ContainedButton resendButton = (ContainedButton) ViewBindings.findChildViewById(root, id);
      if (resendButton == null) {
        break missingId;
      }
      id = R.id.otp_restoration;
      TangramOtp otpInput = (TangramOtp) ViewBindings.findChildViewById(root, id);
      if (otpInput == null) {
        break missingId;
      }
      id = R.id.tv_otp_message;
      Typography messageText = (Typography) ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. getRoot and getRootView both
      // hand back this same object.
      return new OtpBinding((LinearLayout) root, confirmButton, resendButton, otpInput,
          messageText);
    }
    // Converts the numeric ID into its resource name for the message. For example, if
    // tv_otp_message is absent, the first three lookups succeed, id is left at that view's ID, and
    // the message ends with its name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // OtpFragment's names for the views above.
  public ContainedButton getSecondaryButton() {
    return resendButton;
  }
}
