/*
 * Inflates the account deletion fragment and holds its two buttons, terms checkbox, title and body
 * text under a LinearLayout root. inflate can add the root to a given parent, then resolves five
 * ids in order and throws a NullPointerException naming the first one absent. The getters give the
 * fragment other names for four of the five views; cancelButton is reached only through its field.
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
import sg.dallatix.tangram.component.checkbox.TangramCheckBox;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class TermsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContainedButton submitButton;

    @NonNull
    public final ContainedButton cancelButton;

    @NonNull
    public final TangramCheckBox checkbox;

    @NonNull
    public final Typography title;

    @NonNull
    public final Typography content;

    /**
     * submitButton is the delete button; inflate fails without it.
     */
    private TermsBinding(@NonNull LinearLayout rootView,
            @NonNull ContainedButton submitButton,
            @NonNull ContainedButton cancelButton,
            @NonNull TangramCheckBox checkbox,
            @NonNull Typography title,
            @NonNull Typography content) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.checkbox = checkbox;
        this.title = title;
        this.content = content;
    }

    /** AccountDeletionFragment's names: the delete button, the terms box and the two texts. */
    @NonNull
    public ContainedButton getPrimaryButton() {
        return submitButton;
    }

    @NonNull
    public TangramCheckBox getTermsCheckBox() {
        return checkbox;
    }

    @NonNull
    public Typography getTitleText() {
        return title;
    }

    @NonNull
    public Typography getBodyText() {
        return content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root; addView below does the attaching, so
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_deletion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            // submitButton is searched first, so if it is absent the message names it, whatever
            // else is missing.
            id = R.id.submitButton;
            ContainedButton submitButton = ViewBindings.findChildViewById(root, id);
            if (submitButton == null) break missingId;
            id = R.id.cancelButton;
            ContainedButton cancelButton = ViewBindings.findChildViewById(root, id);
            if (cancelButton == null) break missingId;
            id = R.id.checkbox;
            TangramCheckBox checkbox = ViewBindings.findChildViewById(root, id);
            if (checkbox == null) break missingId;
            id = R.id.title;
            Typography title = ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;
            id = R.id.content;
            Typography content = ViewBindings.findChildViewById(root, id);
            if (content == null) break missingId;
            // The root must be a LinearLayout; any other root class throws ClassCastException
            // here, after every lookup has passed.
            return new TermsBinding((LinearLayout) root,
                    submitButton,
                    cancelButton,
                    checkbox,
                    title,
                    content);
        }
        // Reached only through a break; the message is the fixed prefix followed by the
        // package-qualified resource name of the failed id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
