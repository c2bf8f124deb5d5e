/*
 * One class serves two layouts, picked by type. Type 0 is the change-DOB form built by inflate;
 * type 1 is an app bar with a toolbar and title, built by bind from an existing AppBarLayout. The
 * Object fields hold different views per type, and the getters at the end cast them on the
 * assumption of type 0. getRoot casts the root to RelativeLayout or AppBarLayout according to
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.edittext.TangramEditText;
import sg.dallatix.tangram.component.typography.Typography;
import sg.lanteto.alias.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    /**
     * Holds the back button (type 0) or the AppBarLayout root itself (type 1).
     */
    public final Object appBarLayout;
    private final Object rootView;
    /**
     * Holds the date field (type 0) or the toolbar title (type 1).
     */
    public final Object titleText;
    /**
     * Holds the submit button (type 0) or the Toolbar (type 1).
     */
    public final Object toolbar;
    public final int type;

    /**
     * type is taken as given. getRoot treats 0 as a RelativeLayout root and any other value as an
     * AppBarLayout root.
     */
    public ToolbarBinding(ViewGroup rootView, ViewGroup appBarLayout, ViewGroup toolbar, View titleText, int type) {
        this.type = type;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            default:
                return (AppBarLayout) this.rootView;
        }
    }

    /**
     * Precondition: type 0, because a type 1 root is an AppBarLayout.
     */
    public RelativeLayout getRelativeRoot() {
        return (RelativeLayout) this.rootView;
    }

    /**
     * Type 0, the change-DOB form: appBarLayout holds the back button, toolbar the submit button and
     * titleText the date field.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached and gets no container layout
        // params.
        View root = inflater.inflate(R.layout.activity_change_dob, null, false);
        // i follows each lookup, so the exception names the first missing id.
        int i = R.id.button_cancel;
        ContainedButton backButton = ViewBindings.findChildViewById(root, i);
        if (backButton != null) {
            i = R.id.button_submit;
            ContainedButton submitButton = ViewBindings.findChildViewById(root, i);
            if (submitButton != null) {
                i = R.id.edit_text_dob;
                TangramEditText dobField = ViewBindings.findChildViewById(root, i);
                if (dobField != null) {
                    return new ToolbarBinding((RelativeLayout) root, backButton, submitButton, dobField, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public static ToolbarBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not an AppBarLayout throws
        // ClassCastException rather than the missing-id error.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;
        int i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
        if (toolbar != null) {
            i = R.id.toolbar_title;
            Typography titleText = (Typography) ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                // The root view fills both the root slot and the appBarLayout slot.
                return new ToolbarBinding(appBarLayout, appBarLayout, toolbar, titleText, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /** Type 0 (ChangeDobActivity): the date field. */
    public TangramEditText getEditTextDob() {
        return (TangramEditText) this.titleText;
    }

    /** Type 0: the back button. */
    public ContainedButton getFirstButton() {
        return (ContainedButton) this.appBarLayout;
    }

    /** Type 0: the submit button. */
    public ContainedButton getSecondButton() {
        return (ContainedButton) this.toolbar;
    }
}
