/*
 * Binds a row of item_myinfo_attribute. inflate finds the attribute icon and title under the
 * LinearLayout root and wraps them, throwing with the missing id's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sg.dallatix.tangram.component.typography.Typography;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class ImageItemBinding implements ViewBinding {
    /**
     * The icon found under iv_attribute_icon.
     */
    public final ImageView iconImage;
    private final LinearLayout rootLayout;
    /**
     * The title found under tv_attribute_title.
     */
    public final Typography titleText;

    private ImageItemBinding(LinearLayout rootView, ImageView imageView, LinearLayout linearLayout, Typography typography) {
        this.rootLayout = rootView;
        this.iconImage = imageView;
        this.titleText = typography;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. When attachToParent is true the root is added
        // to parent below, so parent must not be null.
        View root = inflater.inflate(R.layout.item_myinfo_attribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int i = R.id.iv_attribute_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, i);
        if (imageView != null) {
            // The layout's root must be a LinearLayout. This cast runs after the icon lookup
            // succeeds and before the title lookup.
            LinearLayout linearLayout = (LinearLayout) root;
            i = R.id.tv_attribute_title;
            Typography typography = (Typography) ViewBindings.findChildViewById(root, i);
            if (typography != null) {
                return new ImageItemBinding(linearLayout, imageView, linearLayout, typography);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout.
     */
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
