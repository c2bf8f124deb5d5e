/*
 * Inflates the residing address editing layout and holds its content container, two buttons,
 * agreement checkbox and six text fields under a LinearLayout root. inflate searches thirteen ids
 * in a fixed order, and the first one missing ends the search with a NullPointerException naming
 * it. The guideline, header text and footnote are required by inflate and passed to the
 * constructor but not stored, so for them the search acts only as a presence check. The getters at
 * the end give the activity its own names for three of the stored views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.checkbox.TangramCheckBox;
import sg.dallatix.tangram.component.edittext.TangramEditText;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ContainedButton submitButton;

    @NonNull
    public final ContainedButton cancelButton;

    @NonNull
    public final TangramCheckBox agreeCheckBox;

    @NonNull
    public final TangramEditText nameField;

    /**
     * Holds the view found under R.id.noteField; the field names in this class do not follow the
     * layout ids.
     */
    @NonNull
    public final TangramEditText emailField;

    @NonNull
    public final TangramEditText phoneField;

    /**
     * Holds the view found under R.id.addressField; getEdtPostalCode returns this field.
     */
    @NonNull
    public final TangramEditText passwordField;

    /**
     * Holds the view found under R.id.cityField.
     */
    @NonNull
    public final TangramEditText confirmField;

    /**
     * Holds the view found under R.id.postalField.
     */
    @NonNull
    public final TangramEditText referralField;

    /**
     * guideTop, headerText and footnote are accepted but not assigned to any field.
     */
    private RegisterFormBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ContainedButton submitButton,
            @NonNull ContainedButton cancelButton,
            @NonNull TangramCheckBox agreeCheckBox,
            @NonNull TangramEditText nameField,
            @NonNull TangramEditText emailField,
            @NonNull TangramEditText phoneField,
            @NonNull TangramEditText passwordField,
            @NonNull TangramEditText confirmField,
            @NonNull TangramEditText referralField,
            @NonNull Guideline guideTop,
            @NonNull Typography headerText,
            @NonNull Typography footnote) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.agreeCheckBox = agreeCheckBox;
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.referralField = referralField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no container layout params and is not
        // attached.
        View root = inflater.inflate(R.layout.activity_edit_residing_address, null, false);
        int id;
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) break missingId;
            id = R.id.submitButton;
            ContainedButton submitButton = ViewBindings.findChildViewById(root, id);
            if (submitButton == null) break missingId;
            id = R.id.cancelButton;
            ContainedButton cancelButton = ViewBindings.findChildViewById(root, id);
            if (cancelButton == null) break missingId;
            id = R.id.agreeCheckBox;
            TangramCheckBox agreeCheckBox = ViewBindings.findChildViewById(root, id);
            if (agreeCheckBox == null) break missingId;
            id = R.id.nameField;
            TangramEditText nameField = ViewBindings.findChildViewById(root, id);
            if (nameField == null) break missingId;
            id = R.id.noteField;
            TangramEditText emailField = ViewBindings.findChildViewById(root, id);
            if (emailField == null) break missingId;
            id = R.id.phoneField;
            TangramEditText phoneField = ViewBindings.findChildViewById(root, id);
            if (phoneField == null) break missingId;
            id = R.id.addressField;
            TangramEditText passwordField = ViewBindings.findChildViewById(root, id);
            if (passwordField == null) break missingId;
            id = R.id.cityField;
            TangramEditText confirmField = ViewBindings.findChildViewById(root, id);
            if (confirmField == null) break missingId;
            id = R.id.postalField;
            TangramEditText referralField = ViewBindings.findChildViewById(root, id);
            if (referralField == null) break missingId;
            // From here on the views are only checked: a layout missing guide_top, headerText or
            // footnote_title_address still fails, although the binding never exposes them.
            id = R.id.guide_top;
            Guideline guideTop = ViewBindings.findChildViewById(root, id);
            if (guideTop == null) break missingId;
            id = R.id.headerText;
            Typography headerText = ViewBindings.findChildViewById(root, id);
            if (headerText == null) break missingId;
            id = R.id.footnote_title_address;
            Typography footnote = ViewBindings.findChildViewById(root, id);
            if (footnote == null) break missingId;
            // The root must be a LinearLayout; the arguments follow the constructor's parameter
            // order, so moving one shifts every later view into the wrong field.
            return new RegisterFormBinding((LinearLayout) root,
                    contentLayout,
                    submitButton,
                    cancelButton,
                    agreeCheckBox,
                    nameField,
                    emailField,
                    phoneField,
                    passwordField,
                    confirmField,
                    referralField,
                    guideTop,
                    headerText,
                    footnote);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The activity's names: the root, the postal code field and the address details under it. */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public TangramEditText getEdtPostalCode() {
        return passwordField;
    }

    @NonNull
    public ConstraintLayout getAddressDetailsContainer() {
        return contentLayout;
    }
}
