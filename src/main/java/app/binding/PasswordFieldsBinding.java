/*
 * Holds the views of two form layouts in one class, chosen by type. Type 0 has a RelativeLayout
 * root with two buttons and three password fields. Type 1 has a LinearLayout root with three
 * attribute items and two buttons. The field slots are Object, so the password getters cast them
 * and assume type 0. Both constructors are public and take views the caller has already found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sg.lanteto.alias.widgets.MyInfoAttributeItem;
import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.edittext.TangramPasswordEditText;

import androidx.viewbinding.ViewBinding;

public final class PasswordFieldsBinding implements ViewBinding {
    public final ContainedButton buttonOne;
    public final ContainedButton buttonTwo;
    /**
     * fieldOne to fieldThree hold password fields in type 0 and attribute items in type 1. The
     * getters at the end read fieldOne as the confirm field, fieldTwo as the new one and
     * fieldThree as the old one.
     */
    public final Object fieldOne;
    public final Object fieldThree;
    public final Object fieldTwo;
    private final Object rootView;
    public final int type;

    public PasswordFieldsBinding(RelativeLayout rootView, ContainedButton buttonOne, ContainedButton buttonTwo, TangramPasswordEditText fieldOne, TangramPasswordEditText fieldTwo, TangramPasswordEditText fieldThree) {
        this.type = 0;
        this.rootView = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
    }

    /**
     * The argument order differs from the type 0 constructor: here the three items come before the
     * two buttons.
     */
    public PasswordFieldsBinding(LinearLayout rootView, MyInfoAttributeItem fieldOne, MyInfoAttributeItem fieldTwo, MyInfoAttributeItem fieldThree, ContainedButton buttonOne, ContainedButton buttonTwo) {
        this.type = 1;
        this.rootView = rootView;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        // Every type except 0 yields the LinearLayout root.
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            default:
                return (LinearLayout) this.rootView;
        }
    }

    public LinearLayout getLinearRoot() {
        return (LinearLayout) this.rootView;
    }

    /**
     * Precondition: type 0. A type 1 root is a LinearLayout, so this cast would throw.
     */
    public RelativeLayout getRelativeRoot() {
        return (RelativeLayout) this.rootView;
    }

    /** Type 0 (ChangePasswordActivity): the retyped password. */
    public TangramPasswordEditText getEditTextConfirmPassword() {
        return (TangramPasswordEditText) this.fieldOne;
    }

    /** Type 0: the new password. */
    public TangramPasswordEditText getEditTextNewPassword() {
        return (TangramPasswordEditText) this.fieldTwo;
    }

    /** Type 0: the current password. */
    public TangramPasswordEditText getEditTextOldPassword() {
        return (TangramPasswordEditText) this.fieldThree;
    }
}
