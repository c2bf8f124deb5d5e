package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.typography.Typography;
import sg.lanteto.alias.R;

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

    /** NotificationsPreferenceDetailActivity's names for containerView, header and content. */
    @NonNull
    public LinearLayout getPanel() {
        return containerView;
    }

    @NonNull
    public Typography getSubtitle() {
        return header;
    }

    @NonNull
    public Typography getDescription() {
        return content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Variant 0, the notification preference detail: containerView is the panel the channel
     * switches are added to, header the subtitle and content the description.
     */
    @NonNull
    public static TwoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_notifications_preference_detail, null, false);
        int id;
        // id is set before each search, so the exception names the first missing view.
        missingId: {
            id = R.id.panel_channels;
            LinearLayout panel = ViewBindings.findChildViewById(root, id);
            if (panel == null) break missingId;
            id = R.id.preference_subtitle;
            Typography subtitle = ViewBindings.findChildViewById(root, id);
            if (subtitle == null) break missingId;
            id = R.id.preference_description;
            Typography description = ViewBindings.findChildViewById(root, id);
            if (description == null) break missingId;
            return new TwoPanelBinding((LinearLayout) root, panel, subtitle, description, 0);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
