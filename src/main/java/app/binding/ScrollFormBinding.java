/*
 * Inflates the address form fragment and holds its content container, two buttons, agreement
 * checkbox, five validated fields, a plain note field and a footnote under a ScrollView root.
 * inflate optionally adds the root to a parent, then looks up sixteen ids in a fixed order and
 * throws a NullPointerException naming the first one absent. guideTop, headerText and the three
 * footnote titles are required by that search and passed to the constructor but not stored. The
 * three getters at the end give the fragment its own names for the root, addressField and
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.checkbox.TangramCheckBox;
import sg.dallatix.tangram.component.edittext.TangramEditText;
import sg.dallatix.tangram.component.edittext.TangramFormValidationEditText;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ContainedButton submitButton;

    @NonNull
    public final ContainedButton cancelButton;

    @NonNull
    public final TangramCheckBox agreeCheckBox;

    @NonNull
    public final TangramFormValidationEditText nameField;

    /**
     * The only plain TangramEditText here; the other five text fields are
     * TangramFormValidationEditText, and inflate looks this one up with the matching type.
     */
    @NonNull
    public final TangramEditText noteField;

    @NonNull
    public final TangramFormValidationEditText phoneField;

    @NonNull
    public final TangramFormValidationEditText addressField;

    @NonNull
    public final TangramFormValidationEditText cityField;

    @NonNull
    public final TangramFormValidationEditText postalField;

    /**
     * Only the last of the four footnote texts is stored; the three titles looked up before it are
     * checked but dropped.
     */
    @NonNull
    public final Typography footnote;

    /**
     * Takes seventeen views but assigns twelve: guideTop, headerText, titleAddress, titlePostal
     * and titleNote are not kept.
     */
    private ScrollFormBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ContainedButton submitButton,
            @NonNull ContainedButton cancelButton,
            @NonNull TangramCheckBox agreeCheckBox,
            @NonNull TangramFormValidationEditText nameField,
            @NonNull TangramEditText noteField,
            @NonNull TangramFormValidationEditText phoneField,
            @NonNull TangramFormValidationEditText addressField,
            @NonNull TangramFormValidationEditText cityField,
            @NonNull TangramFormValidationEditText postalField,
            @NonNull Guideline guideTop,
            @NonNull Typography headerText,
            @NonNull Typography titleAddress,
            @NonNull Typography titlePostal,
            @NonNull Typography titleNote,
            @NonNull Typography footnote) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.agreeCheckBox = agreeCheckBox;
        this.nameField = nameField;
        this.noteField = noteField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.postalField = postalField;
        this.footnote = footnote;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root; attachment, when asked for, is done by
        // addView next, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_address_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each lookup sets id first, so after a break id is the one that failed. Example: if only
        // footnote_title_postal is absent, the first thirteen lookups pass and the message names
        // footnote_title_postal.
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
            TangramFormValidationEditText nameField = ViewBindings.findChildViewById(root, id);
            if (nameField == null) break missingId;
            id = R.id.noteField;
            TangramEditText noteField = ViewBindings.findChildViewById(root, id);
            if (noteField == null) break missingId;
            id = R.id.phoneField;
            TangramFormValidationEditText phoneField = ViewBindings.findChildViewById(root, id);
            if (phoneField == null) break missingId;
            id = R.id.addressField;
            TangramFormValidationEditText addressField = ViewBindings.findChildViewById(root, id);
            if (addressField == null) break missingId;
            id = R.id.cityField;
            TangramFormValidationEditText cityField = ViewBindings.findChildViewById(root, id);
            if (cityField == null) break missingId;
            id = R.id.postalField;
            TangramFormValidationEditText postalField = ViewBindings.findChildViewById(root, id);
            if (postalField == null) break missingId;
            // This and the next four lookups only require these views to exist in the layout;
            // their results go to constructor parameters that are not stored.
            id = R.id.guide_top;
            Guideline guideTop = ViewBindings.findChildViewById(root, id);
            if (guideTop == null) break missingId;
            id = R.id.headerText;
            Typography headerText = ViewBindings.findChildViewById(root, id);
            if (headerText == null) break missingId;
            id = R.id.footnote_title_address;
            Typography titleAddress = ViewBindings.findChildViewById(root, id);
            if (titleAddress == null) break missingId;
            id = R.id.footnote_title_postal;
            Typography titlePostal = ViewBindings.findChildViewById(root, id);
            if (titlePostal == null) break missingId;
            id = R.id.footnote_title_noteField;
            Typography titleNote = ViewBindings.findChildViewById(root, id);
            if (titleNote == null) break missingId;
            id = R.id.footnote;
            Typography footnote = ViewBindings.findChildViewById(root, id);
            if (footnote == null) break missingId;
            // The root must be a ScrollView; the arguments follow the constructor's seventeen
            // parameters in order, so inserting or moving one shifts the later views into wrong
            // fields.
            return new ScrollFormBinding((ScrollView) root,
                    contentLayout,
                    submitButton,
                    cancelButton,
                    agreeCheckBox,
                    nameField,
                    noteField,
                    phoneField,
                    addressField,
                    cityField,
                    postalField,
                    guideTop,
                    headerText,
                    titleAddress,
                    titlePostal,
                    titleNote,
                    footnote);
        }
        // Reached only through a break; the message is the fixed prefix followed by the failed
        // id's package-qualified resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The address form's names: the root, the postal code field and the address details under it. */
    public ScrollView getScrollRoot() {
        // The same object that getRoot returns.
        return rootView;
    }

    public TangramFormValidationEditText getEdtPostalCode() {
        return addressField;
    }

    public ConstraintLayout getAddressDetailsContainer() {
        // The same object as the contentLayout field, the view found under R.id.constraintLayout.
        return contentLayout;
    }
}
