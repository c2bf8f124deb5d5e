/*
 * Inflates the phone-change code screen and holds its two buttons, code field, mobile number text
 * and toast under a RelativeLayout root. inflate resolves each id in turn; the first lookup that
 * returns null ends the labeled block, and the failure path throws a NullPointerException naming
 * that id. The getters at the end return the same views under the activity's names, so each getter
 * and its matching public field refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.otp.TangramOtp;
import sg.dallatix.tangram.component.toast.TangramToast;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class OtpVerificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContainedButton continueButton;

    @NonNull
    public final ContainedButton resendButton;

    @NonNull
    public final TangramOtp otp;

    @NonNull
    public final Typography mobileNumber;

    @NonNull
    public final TangramToast toast;

    private OtpVerificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ContainedButton continueButton,
            @NonNull ContainedButton resendButton,
            @NonNull TangramOtp otp,
            @NonNull Typography mobileNumber,
            @NonNull TangramToast toast) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.resendButton = resendButton;
        this.otp = otp;
        this.mobileNumber = mobileNumber;
        this.toast = toast;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no container layout params here and is not
        // attached.
        View root = inflater.inflate(R.layout.activity_change_phone_otp, null, false);
        int id;
        // break missingId skips past the return straight to the throw below; id still holds the
        // lookup that failed.
        missingId: {
            id = R.id.continue_button;
            ContainedButton continueButton = ViewBindings.findChildViewById(root, id);
            if (continueButton == null) break missingId;
            id = R.id.resend_button;
            ContainedButton resendButton = ViewBindings.findChildViewById(root, id);
            if (resendButton == null) break missingId;
            // Example: if the layout lacks the otp view, the first two lookups succeed, id becomes
            // R.id.otp, the lookup returns null, and the message names otp's resource.
            id = R.id.otp;
            TangramOtp otp = ViewBindings.findChildViewById(root, id);
            if (otp == null) break missingId;
            id = R.id.mobileNumber;
            Typography mobileNumber = ViewBindings.findChildViewById(root, id);
            if (mobileNumber == null) break missingId;
            id = R.id.toast;
            TangramToast toast = ViewBindings.findChildViewById(root, id);
            if (toast == null) break missingId;
            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // five lookups have passed.
            return new OtpVerificationBinding((RelativeLayout) root,
                    continueButton,
                    resendButton,
                    otp,
                    mobileNumber,
                    toast);
        }
        // The message is the fixed prefix followed by the package-qualified resource name of the
        // failed id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ChangePhoneOTPActivity's names for the views above.
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public TangramOtp getOtpInput() {
        return otp;
    }

    public Typography getMessage() {
        // getMessage returns the mobileNumber text, not a separate message view.
        return mobileNumber;
    }

    public ContainedButton getPrimaryButton() {
        // Primary maps to continue and secondary to resend; swapping these would swap the two
        // buttons' roles for the activity.
        return continueButton;
    }

    public ContainedButton getSecondaryButton() {
        return resendButton;
    }
}
