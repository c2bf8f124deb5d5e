/*
 * Inflates the membership-linking selection form and holds its two buttons, three validated text
 * fields, logo image, three radio buttons and a radio group under a ScrollView root. inflate can
 * add the root to a parent, then looks up ten views by id in a fixed order and throws a
 * NullPointerException naming the first one absent. Many getters below alias the same fields:
 * getEdtCardNumber and getNameField return one object, as do getEdtEmail and getEmailField, and
 * getEdtMobileNumber and getPhoneField.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.widgets.AliasRadioGroup;
import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.edittext.TangramFormValidationEditText;
import sg.dallatix.tangram.component.radio.TangramRadioButton;

import sg.lanteto.alias.R;

public final class RadioFormBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ContainedButton cancelButton;

    @NonNull
    public final ContainedButton confirmButton;

    @NonNull
    public final TangramFormValidationEditText nameFieldId;

    @NonNull
    public final TangramFormValidationEditText emailFieldId;

    @NonNull
    public final TangramFormValidationEditText phoneFieldId;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TangramRadioButton casual;

    @NonNull
    public final TangramRadioButton formal;

    @NonNull
    public final TangramRadioButton sportsWear;

    @NonNull
    public final AliasRadioGroup style;

    private RadioFormBinding(@NonNull ScrollView rootView,
            @NonNull ContainedButton cancelButton,
            @NonNull ContainedButton confirmButton,
            @NonNull TangramFormValidationEditText nameFieldId,
            @NonNull TangramFormValidationEditText emailFieldId,
            @NonNull TangramFormValidationEditText phoneFieldId,
            @NonNull ImageView imageView,
            @NonNull TangramRadioButton casual,
            @NonNull TangramRadioButton formal,
            @NonNull TangramRadioButton sportsWear,
            @NonNull AliasRadioGroup style) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.nameFieldId = nameFieldId;
        this.emailFieldId = emailFieldId;
        this.phoneFieldId = phoneFieldId;
        this.imageView = imageView;
        this.casual = casual;
        this.formal = formal;
        this.sportsWear = sportsWear;
        this.style = style;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root here; attachment happens through addView
        // below. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_link_membership_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            // The cancelButton field is filled from R.id.submitButton, so if that view is absent
            // the message names submitButton.
            id = R.id.submitButton;
            ContainedButton cancelButton = ViewBindings.findChildViewById(root, id);
            if (cancelButton == null) break missingId;
            id = R.id.confirmButton;
            ContainedButton confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton == null) break missingId;
            id = R.id.nameFieldId;
            TangramFormValidationEditText nameFieldId = ViewBindings.findChildViewById(root, id);
            if (nameFieldId == null) break missingId;
            id = R.id.emailFieldId;
            TangramFormValidationEditText emailFieldId = ViewBindings.findChildViewById(root, id);
            if (emailFieldId == null) break missingId;
            id = R.id.phoneFieldId;
            TangramFormValidationEditText phoneFieldId = ViewBindings.findChildViewById(root, id);
            if (phoneFieldId == null) break missingId;
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView == null) break missingId;
            // The radio ids are positional: radio_one fills casual, radio_two formal and
            // radio_three sportsWear, and getRadioOne through getRadioThree return them in the
            // same order.
            id = R.id.radio_one;
            TangramRadioButton casual = ViewBindings.findChildViewById(root, id);
            if (casual == null) break missingId;
            id = R.id.radio_two;
            TangramRadioButton formal = ViewBindings.findChildViewById(root, id);
            if (formal == null) break missingId;
            id = R.id.radio_three;
            TangramRadioButton sportsWear = ViewBindings.findChildViewById(root, id);
            if (sportsWear == null) break missingId;
            // The group is checked after its three buttons, so if both a radio button and the
            // group are absent, the message names the radio button.
            id = R.id.style;
            AliasRadioGroup style = ViewBindings.findChildViewById(root, id);
            if (style == null) break missingId;
            // The root must be a ScrollView; the arguments follow the constructor's parameter
            // order, which differs from nothing else, so reordering either side mixes up the
            // fields.
            return new RadioFormBinding((ScrollView) root,
                    cancelButton,
                    confirmButton,
                    nameFieldId,
                    emailFieldId,
                    phoneFieldId,
                    imageView,
                    casual,
                    formal,
                    sportsWear,
                    style);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // LinkMembershipSelectionFragment and MembershipStateHandler's names for the views above.
    public AliasRadioGroup getRadioGroup() {
        return style;
    }

    public TangramFormValidationEditText getEdtCardNumber() {
        // The same object as getNameField returns; both names reach the view found under
        // R.id.nameFieldId.
        return nameFieldId;
    }

    public TangramFormValidationEditText getEdtEmail() {
        return emailFieldId;
    }

    public TangramFormValidationEditText getEdtMobileNumber() {
        return phoneFieldId;
    }

    public TangramRadioButton getRadioOne() {
        return casual;
    }

    public TangramRadioButton getRadioTwo() {
        return formal;
    }

    public TangramRadioButton getRadioThree() {
        return sportsWear;
    }

    public ImageView getLogoImage() {
        // The view found under R.id.imageView.
        return imageView;
    }

    // cancelButton holds the view of R.id.submitButton: the form's submit, which the fragment calls secondary.
    public ContainedButton getPrimaryButton() {
        return confirmButton;
    }

    public ContainedButton getSecondaryButton() {
        return cancelButton;
    }

    public TangramFormValidationEditText getNameField() {
        // Mirrors getEdtCardNumber; the three get...Field getters return the same objects as the
        // three getEdt getters above.
        return nameFieldId;
    }

    public TangramFormValidationEditText getEmailField() {
        return emailFieldId;
    }

    public TangramFormValidationEditText getPhoneField() {
        return phoneFieldId;
    }
}
