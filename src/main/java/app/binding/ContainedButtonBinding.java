package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.edittext.TangramEditText;
import sg.dallatix.tangram.component.typography.Typography;

import viewbinding.ViewBinding;

/**
 * The constructor fixes type: 0 for a RelativeLayout root, 1 for a ConstraintLayout root. The
 * meaning of each field depends on type.
 */
public final class ContainedButtonBinding implements ViewBinding {
    public final Object firstButton;
    public final Object inputField;
    private final Object rootView;
    public final Object secondButton;
    public final int type;

    public ContainedButtonBinding(RelativeLayout rootView, ContainedButton containedButton, ContainedButton containedButton2, TangramEditText verticalLinearLayout, Typography horizontalLinearLayout) {
        this.type = 0;
        this.rootView = rootView;
        this.firstButton = containedButton;
        this.secondButton = containedButton2;
        this.inputField = verticalLinearLayout;
    }

    /**
     * The fourth argument is not stored; inputField takes the fifth, and firstButton holds an
     * ImageView in this shape.
     */
    public ContainedButtonBinding(ConstraintLayout rootView, ImageView constraintLayout, ConstraintLayout constraintLayout2, Typography textView, Typography textView2) {
        this.type = 1;
        this.rootView = rootView;
        this.firstButton = constraintLayout;
        this.secondButton = constraintLayout2;
        this.inputField = textView2;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        // Type 0 is the RelativeLayout root; every other value is cast to ConstraintLayout.
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Works only for type 0; a ConstraintLayout root throws ClassCastException.
     */
    public RelativeLayout getRelativeRoot() {
        return (RelativeLayout) this.rootView;
    }
}
