/*
 * Inflates the restoration layout and binds its included toolbar by handing the included view to
 * ToolbarBinding.bind, keeping the nested binding it returns. Only the include's own id is checked
 * here, and a missing include throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class IncludedContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    private IncludedContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, with no parent to supply layout params, so the RelativeLayout root is
        // not attached by this call.
        View root = inflater.inflate(R.layout.activity_belsa_ren_restoration, null, false);
        int id;
        missingId: {
            // Only the included view's presence is checked here. Views inside it are resolved by
            // ToolbarBinding.bind, which reports its own failures.
            id = R.id.included;
            View included = ViewBindings.findChildViewById(root, id);
            if (included == null) break missingId;
            ToolbarBinding includedBinding = ToolbarBinding.bind(included);
            // The nested binding is built before this object, so an exception from
            // ToolbarBinding.bind propagates and no IncludedContentBinding is created.
            return new IncludedContentBinding((RelativeLayout) root,
                    includedBinding);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
