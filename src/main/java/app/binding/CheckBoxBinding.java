/*
 * Binds layout_card_number. inflate finds the mask check box and the card number text, then builds
 * a binding whose root is the inflated ConstraintLayout; it throws if either child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.dallatix.tangram.component.typography.Typography;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class CheckBoxBinding implements ViewBinding {
    /**
     * The check box found under cb_mask.
     */
    public final CheckBox checkBox;
    private final ConstraintLayout rootLayout;
    /**
     * The card number text found under tv_card_number.
     */
    public final Typography titleText;

    private CheckBoxBinding(ConstraintLayout rootView, CheckBox checkBox, ConstraintLayout constraintLayout, Typography titleText) {
        this.rootLayout = rootView;
        this.checkBox = checkBox;
        this.titleText = titleText;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static CheckBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_card_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // i names the id being sought, so the message reports whichever of the two lookups failed.
        int i = R.id.cb_mask;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(root, i);
        if (checkBox != null) {
            // The layout's root must be a ConstraintLayout. Otherwise this cast throws
            // ClassCastException before the second lookup runs.
            ConstraintLayout constraintLayout = (ConstraintLayout) root;
            i = R.id.tv_card_number;
            Typography typography = (Typography) ViewBindings.findChildViewById(root, i);
            if (typography != null) {
                return new CheckBoxBinding(constraintLayout, checkBox, constraintLayout, typography);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
