/*
 * Binds layout_address_results, a LinearLayout root holding the address results RecyclerView.
 * inflate finds the list by id and throws naming it when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class RecyclerLayoutBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;

    private RecyclerLayoutBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root its layout params; attaching is done here.
        View root = inflater.inflate(R.layout.layout_address_results, parent, false);
        // When attaching, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // There is only one lookup, so the id is used directly here and in the message instead of
        // a tracked variable.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_address_results);
        if (recyclerView != null) {
            // The cast requires the layout's root to be a LinearLayout.
            return new RecyclerLayoutBinding((LinearLayout) root, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rv_address_results)));
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout.
     */
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
