package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sg.dallatix.tangram.component.typography.Typography;
import template.TemplateBinding;

/**
 * Wraps a root that is either a RelativeLayout or a LinearLayout. Because the view fields are
 * typed as Object, callers cast them to the type they expect.
 */
public final class DualLayoutBinding implements ViewBinding {
    // 0 when the root is a RelativeLayout, any other value when it is a LinearLayout
    public final int variant;

    @NonNull
    private final Object rootView;

    @NonNull
    public final Object leftText;

    @NonNull
    public final Object rightContent;

    @NonNull
    public final Object cardView;

    @NonNull
    public final Typography uuid;

    @NonNull
    public final Object imageView;

    public DualLayoutBinding(@NonNull ViewGroup rootView,
            @NonNull TemplateBinding leftText,
            @NonNull ViewGroup rightContent,
            @NonNull ViewGroup cardView,
            @NonNull Typography uuid,
            @NonNull View imageView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightContent = rightContent;
        this.cardView = cardView;
        this.uuid = uuid;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only the cast checks the type. A variant that disagrees with the actual root throws
        // ClassCastException.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Throws ClassCastException when the root is a RelativeLayout, whatever variant holds. The
     * same applies in reverse to getRelativeRoot.
     */
    @NonNull
    public LinearLayout getLinearRoot() {
        return (LinearLayout) rootView;
    }

    @NonNull
    public RelativeLayout getRelativeRoot() {
        return (RelativeLayout) rootView;
    }
}
