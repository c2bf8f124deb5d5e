/*
 * Wraps layout_single_linear, a layout with a LinearLayout root and no child views to look up.
 * inflate returns that root wrapped as the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import sg.lanteto.alias.R;

public final class SingleLayoutBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    private SingleLayoutBinding(LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static SingleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_single_linear, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException with the message rootView if inflation gave no root; the
        // check runs before the cast.
        Objects.requireNonNull(root, "rootView");
        return new SingleLayoutBinding((LinearLayout) root);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
