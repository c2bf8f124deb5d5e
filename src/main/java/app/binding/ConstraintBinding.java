/*
 * One binding class serves three layouts, told apart by the type field that each constructor sets:
 * 0 for the change-phone form, 1 for a transaction row and 2 for a notification category row.
 * Views sit in Object fields whose meaning depends on type, and the typed getters cast them back,
 * each assuming the type noted on it. The two inflate methods and bind each look up their views by
 * id in order, throw on the first missing one, and call the matching constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.edittext.TangramEditText;
import sg.dallatix.tangram.component.typography.Typography;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class ConstraintBinding implements ViewBinding {
    /**
     * Holds the cancel button (type 0), the row divider (1) or the category text layout (2).
     */
    public final Object containerView;
    /**
     * Holds the phone field (type 0), the date (1) or the description (2).
     */
    public final Object footerView;
    private final Object rootView;
    /**
     * Holds the submit button (type 0), the description text (1) or the chevron ImageView (2).
     */
    public final Object subtitleText;
    /**
     * Holds the description (type 0), the points (1) or the title (2).
     */
    public final Typography titleText;
    /**
     * Fixed by whichever constructor ran. getRoot and the typed getters rely on it to know what
     * each Object field holds.
     */
    public final int type;

    public ConstraintBinding(ConstraintLayout rootView, View divider, Typography points, Typography description, Typography date) {
        this.type = 1;
        this.rootView = rootView;
        this.containerView = divider;
        this.titleText = points;
        this.subtitleText = description;
        this.footerView = date;
    }

    public ConstraintBinding(RelativeLayout rootView, RelativeLayout textLayout, ImageView chevron, Typography title, Typography description) {
        this.type = 2;
        this.rootView = rootView;
        this.containerView = textLayout;
        this.subtitleText = chevron;
        this.titleText = title;
        this.footerView = description;
    }

    public ConstraintBinding(RelativeLayout rootView, ContainedButton cancelButton, ContainedButton submitButton, TangramEditText phoneField, Typography description) {
        this.type = 0;
        this.rootView = rootView;
        this.containerView = cancelButton;
        this.subtitleText = submitButton;
        this.footerView = phoneField;
        this.titleText = description;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        // Type 1 is the only ConstraintLayout root. Types 0 and 2, and any other value, go through
        // getRelativeRoot.
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            case 1:
                return (ConstraintLayout) this.rootView;
            default:
                return getRelativeRoot();
        }
    }

    /**
     * Precondition: type is not 1. Both branches cast rootView, which is a ConstraintLayout in
     * type 1, so the cast would throw.
     */
    public RelativeLayout getRelativeRoot() {
        switch (this.type) {
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    /**
     * Only valid for type 1, whose root is the ConstraintLayout.
     */
    public ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) this.rootView;
    }

    /**
     * Type 0, the change-phone form: cancel and submit buttons, the phone field and its
     * description.
     */
    public static ConstraintBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is neither attached nor given layout params from a
        // container.
        View root = inflater.inflate(R.layout.activity_change_phone, null, false);
        // i follows each lookup, so the exception names the first missing id.
        int i = R.id.button_cancel;
        ContainedButton cancelButton = ViewBindings.findChildViewById(root, i);
        if (cancelButton != null) {
            i = R.id.button_submit;
            ContainedButton submitButton = ViewBindings.findChildViewById(root, i);
            if (submitButton != null) {
                i = R.id.edit_text_phone;
                TangramEditText phoneField = ViewBindings.findChildViewById(root, i);
                if (phoneField != null) {
                    i = R.id.text_view_description;
                    Typography description = ViewBindings.findChildViewById(root, i);
                    if (description != null) {
                        return new ConstraintBinding((RelativeLayout) root, cancelButton, submitButton, phoneField, description);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Type 1, a transaction row (item_transaction): the divider, then points, description and
     * date.
     */
    public static ConstraintBinding bind(View root) {
        // bind takes a row that is already inflated. The root must be a ConstraintLayout for the
        // cast in the return, and that cast is only reached once all four ids are found.
        int i = R.id.divider;
        View divider = ViewBindings.findChildViewById(root, i);
        if (divider != null) {
            i = R.id.transaction_points;
            Typography points = ViewBindings.findChildViewById(root, i);
            if (points != null) {
                i = R.id.transaction_description;
                Typography description = ViewBindings.findChildViewById(root, i);
                if (description != null) {
                    i = R.id.transaction_date;
                    Typography date = ViewBindings.findChildViewById(root, i);
                    if (date != null) {
                        return new ConstraintBinding((ConstraintLayout) root, divider, points, description, date);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Type 2, a notification preference category row: its text container, chevron, title and
     * description.
     */
    public static ConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. When attachToParent is true, the root is added
        // to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_notification_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int i = R.id.layout_category;
        RelativeLayout textLayout = ViewBindings.findChildViewById(root, i);
        if (textLayout != null) {
            i = R.id.iv_chevron;
            ImageView chevron = ViewBindings.findChildViewById(root, i);
            if (chevron != null) {
                i = R.id.category_title;
                Typography title = ViewBindings.findChildViewById(root, i);
                if (title != null) {
                    i = R.id.category_description;
                    Typography description = ViewBindings.findChildViewById(root, i);
                    if (description != null) {
                        return new ConstraintBinding((RelativeLayout) root, textLayout, chevron, title, description);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /** Type 0 (ChangePhoneActivity): the submit button. */
    public ContainedButton getPrimaryButton() {
        // In type 2 subtitleText holds the chevron ImageView, so this cast only holds for type 0.
        return (ContainedButton) this.subtitleText;
    }

    /** Type 1 (TransactionViewHolder): the divider. */
    public View getDivider() {
        // In type 2 this returns the category text layout, since containerView holds that view
        // there.
        return (View) this.containerView;
    }

    /** Type 2 (NotificationsFragment): the description. */
    public Typography getDescriptionText() {
        // In type 1 footerView holds the date, so on a transaction row this returns the date view.
        return (Typography) this.footerView;
    }
}
