/*
 * Inflates a layout that needs no child lookups and wraps its root, which must be a
 * ConstraintLayout. requireNonNull throws a NullPointerException with the message rootView if
 * inflation returns null, and the cast throws ClassCastException for any other root class. getRoot
 * returns that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sg.lanteto.alias.R;

public final class RootConstraintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RootConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RootConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_root_constraint, null, false);
        Objects.requireNonNull(root, "rootView");
        return new RootConstraintBinding((ConstraintLayout) root);
    }
}
