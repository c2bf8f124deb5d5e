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
 * Three layout shapes. Type 1 has a ConstraintLayout root, while types 0 and 2 have RelativeLayout
 * roots. titleText is always a Typography, but the class of containerView, subtitleText and
 * footerView differs by type.
 */
public final class ConstraintBinding implements ViewBinding {
    public final Object containerView;
    public final Object footerView;
    private final Object rootView;
    public final Object subtitleText;
    public final Typography titleText;
    public final int type;

    /**
     * Type 1: every field after the root is a Typography except containerView, which is a plain
     * View.
     */
    public ConstraintBinding(ConstraintLayout rootView, View horizontalLinearLayout, Typography verticalLinearLayout, Typography typography, Typography typography2) {
        this.type = 1;
        this.rootView = rootView;
        this.containerView = horizontalLinearLayout;
        this.titleText = verticalLinearLayout;
        this.subtitleText = typography;
        this.footerView = typography2;
    }

    /**
     * Type 2: arguments are taken by position, so subtitleText holds the ImageView, and titleText
     * the first Typography.
     */
    public ConstraintBinding(RelativeLayout rootView, RelativeLayout horizontalRelativeLayout, ImageView horizontalLinearLayout, Typography typography, Typography verticalLinearLayout) {
        this.type = 2;
        this.rootView = rootView;
        this.containerView = horizontalRelativeLayout;
        this.subtitleText = horizontalLinearLayout;
        this.titleText = typography;
        this.footerView = verticalLinearLayout;
    }

    /**
     * Type 0: containerView and subtitleText hold the two buttons, and footerView holds the edit
     * text.
     */
    public ConstraintBinding(RelativeLayout rootView, ContainedButton containedButton, ContainedButton containedButton2, TangramEditText tangramEditText, Typography horizontalLinearLayout) {
        this.type = 0;
        this.rootView = rootView;
        this.containerView = containedButton;
        this.subtitleText = containedButton2;
        this.footerView = tangramEditText;
        this.titleText = horizontalLinearLayout;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        // Only type 1 returns a ConstraintLayout; types 0 and 2 go through getRelativeRoot().
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            case 1:
                return (ConstraintLayout) this.rootView;
            default:
                return getRelativeRoot();
        }
    }

    public RelativeLayout getRelativeRoot() {
        switch (this.type) {
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    /**
     * Valid only for type 1; the other types throw ClassCastException here.
     */
    public ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) this.rootView;
    }
}
