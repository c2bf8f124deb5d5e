/*
 * Inflates the apply card layout and holds its two buttons and header image, optionally adding the
 * root to a given parent. inflate looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The getters at the end return the same
 * three views under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;

import sg.lanteto.alias.R;

public final class ImageActionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ContainedButton cancel;

    @NonNull
    public final ContainedButton done;

    @NonNull
    public final AppCompatImageView tImageView;

    private ImageActionBinding(@NonNull ScrollView rootView, @NonNull ContainedButton cancel,
            @NonNull ContainedButton done, @NonNull AppCompatImageView tImageView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.done = done;
        this.tImageView = tImageView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with attach false so that parent only supplies layout params for the root;
        // the attachment itself, when asked for, is done by addView next. If attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_apply_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            // The order only affects the message: if both cancelButton and submitButton are
            // absent, the exception names cancelButton, since it is searched first.
            id = R.id.cancelButton;
            ContainedButton cancel = ViewBindings.findChildViewById(root, id);
            if (cancel == null) break missingId;
            id = R.id.submitButton;
            ContainedButton done = ViewBindings.findChildViewById(root, id);
            if (done == null) break missingId;
            id = R.id.tImageVIew;
            AppCompatImageView tImageView = ViewBindings.findChildViewById(root, id);
            if (tImageView == null) break missingId;
            // The root is cast to ScrollView; a layout whose root is another class fails here with
            // ClassCastException after every lookup has passed.
            return new ImageActionBinding((ScrollView) root, cancel, done, tImageView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The apply screen's names: the header image, the proceed button (submitButton) and the back button (cancelButton). */
    public AppCompatImageView getIvApplyCardHeader() {
        return tImageView;
    }

    public ContainedButton getPrimaryButton() {
        return done;
    }

    public ContainedButton getSecondaryButton() {
        return cancel;
    }
}
