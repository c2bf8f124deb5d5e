package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sg.dallatix.tangram.component.typography.Typography;

/**
 * Has no inflate method. Callers build it from views they already hold, and variant is stored as
 * given without any check against the layout.
 */
public final class TwoPanelBinding implements ViewBinding {
    // Identifies which layout this binding instance was created for
    public final int variant;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerView;

    @NonNull
    public final Typography header;

    @NonNull
    public final Typography content;

    public TwoPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerView,
            @NonNull Typography header,
            @NonNull Typography content,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.containerView = containerView;
        this.header = header;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
