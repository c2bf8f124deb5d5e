package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import viewbinding.ViewBinding;

/**
 * The caller's type must match the root class: 0 and 1 mean RelativeLayout, anything else
 * LinearLayout.
 */
public final class LinearRelativeBinding implements ViewBinding {
    public final Object extraView;
    public final Object leftLayout;
    public final Object rightLayout;
    private final Object rootView;
    public final int type;

    /**
     * type is not checked against rootView's class, so a mismatch surfaces only as a
     * ClassCastException in a root getter.
     */
    public LinearRelativeBinding(ViewGroup rootView, ViewGroup leftLayout, ViewGroup rightLayout, Object extraView, int type) {
        this.type = type;
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.extraView = extraView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            case 1:
                return getRelativeRoot();
            default:
                // Any type other than 0 or 1 is treated as a LinearLayout root.
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * This cast does not consult type, so it throws for RelativeLayout roots.
     */
    public LinearLayout getLinearRoot() {
        return (LinearLayout) this.rootView;
    }

    public RelativeLayout getRelativeRoot() {
        switch (this.type) {
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }
}
