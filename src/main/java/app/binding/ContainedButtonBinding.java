/*
 * One binding class serves two layouts: the change-email form (type 0) and the inside of a profile
 * item (type 1). Each constructor fixes type and stores its views in Object fields whose meaning
 * differs by type, and getRoot uses type to cast the root to RelativeLayout or ConstraintLayout.
 * inflate builds type 0 from activity_change_email and bind wraps an existing type 1 view. Both
 * check each required id in order and throw on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.edittext.TangramEditText;
import sg.dallatix.tangram.component.typography.Typography;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class ContainedButtonBinding implements ViewBinding {
    /**
     * Holds the back button (type 0) or the verified ImageView (type 1).
     */
    public final Object firstButton;
    /**
     * Holds the email field (type 0) or the main text (type 1).
     */
    public final Object inputField;
    private final Object rootView;
    /**
     * Holds the submit button (type 0) or the text ConstraintLayout (type 1).
     */
    public final Object secondButton;
    /**
     * null for type 0, and the second-line text for type 1.
     */
    public final Typography secondLineText;
    public final int type;

    public ContainedButtonBinding(RelativeLayout rootView, ContainedButton backButton, ContainedButton submitButton, TangramEditText emailField, Typography description) {
        this.type = 0;
        this.rootView = rootView;
        this.firstButton = backButton;
        this.secondButton = submitButton;
        this.inputField = emailField;
        // Type 0 has no second line, so this field is left null.
        this.secondLineText = null;
    }

    /**
     * The fourth argument is secondLineText; inputField takes the fifth, and firstButton holds an
     * ImageView in this shape.
     */
    public ContainedButtonBinding(ConstraintLayout rootView, ImageView verifiedIcon, ConstraintLayout textLayout, Typography secondLine, Typography mainText) {
        this.type = 1;
        this.rootView = rootView;
        this.firstButton = verifiedIcon;
        this.secondButton = textLayout;
        this.inputField = mainText;
        this.secondLineText = secondLine;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        // Any type other than 0 is treated as having a ConstraintLayout root.
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Only valid for type 0. A type 1 root is a ConstraintLayout, so this cast would throw.
     */
    public RelativeLayout getRelativeRoot() {
        return (RelativeLayout) this.rootView;
    }

    /**
     * Type 0, the change-email form: back and submit buttons, the email field and its description.
     */
    public static ContainedButtonBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached and gets no container layout
        // params.
        View root = inflater.inflate(R.layout.activity_change_email, null, false);
        // i follows each lookup, so the exception names the first missing id.
        int i = R.id.button_cancel;
        ContainedButton backButton = ViewBindings.findChildViewById(root, i);
        if (backButton != null) {
            i = R.id.button_submit;
            ContainedButton submitButton = ViewBindings.findChildViewById(root, i);
            if (submitButton != null) {
                i = R.id.edit_text_email;
                TangramEditText emailField = ViewBindings.findChildViewById(root, i);
                if (emailField != null) {
                    i = R.id.text_view_description;
                    Typography description = ViewBindings.findChildViewById(root, i);
                    if (description != null) {
                        return new ContainedButtonBinding((RelativeLayout) root, backButton, submitButton, emailField, description);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Type 1, the inside of ProfileItem (layout item_profile): verified mark, text container, second
     * line and main text.
     */
    public static ContainedButtonBinding bind(View root) {
        // The root must be a ConstraintLayout for the cast in the return. A missing id is reported
        // before that cast is reached.
        int i = R.id.profile_item_verified;
        ImageView verifiedIcon = ViewBindings.findChildViewById(root, i);
        if (verifiedIcon != null) {
            i = R.id.profile_item_texts;
            ConstraintLayout textLayout = ViewBindings.findChildViewById(root, i);
            if (textLayout != null) {
                i = R.id.profile_item_second_line;
                Typography secondLine = ViewBindings.findChildViewById(root, i);
                if (secondLine != null) {
                    i = R.id.profile_item_text;
                    Typography mainText = ViewBindings.findChildViewById(root, i);
                    if (mainText != null) {
                        return new ContainedButtonBinding((ConstraintLayout) root, verifiedIcon, textLayout, secondLine, mainText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
