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
    // Inflated without attaching so that root is the layout itself. It is added to parent before
    // the checks, so it stays attached if one of them fails.
    View root = inflater.inflate(2131558452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is assigned before each lookup. After a break it names the first view found null.
    int id;
    missingId: {
      id = 2131361936;
      ContainedButton confirmButton = (ContainedButton) ViewBindings.findChildViewById(root, 2131361936);
      if (confirmButton == null) {
        break missingId;
      }
      id = 2131361941;
      ContainedButton resendButton = (ContainedButton) ViewBindings.findChildViewById(root, 2131361941);
      if (resendButton == null) {
        break missingId;
      }
      id = 2131362510;
      TangramOtp otpInput = (TangramOtp) ViewBindings.findChildViewById(root, 2131362510);
      if (otpInput == null) {
        break missingId;
      }
      id = 2131362652;
      Typography messageText = (Typography) ViewBindings.findChildViewById(root, 2131362652);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new OtpBinding((LinearLayout) root, confirmButton, resendButton, otpInput,
          messageText);
    }
    // Only reached through a break. The message carries the resource name of the missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // OtpFragment's names for the views above.
  public ContainedButton getSecondaryButton() {
    return resendButton;
  }
}
