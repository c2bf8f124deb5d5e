/*
 * View binding for an address result row. inflate builds the row from item_address_result, looks
 * up the divider, icon, title and subtitle by id, and either returns a binding that holds them or
 * throws when one is missing. The root is a ConstraintLayout, and both getRoot and getRootLayout
 * return it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.dallatix.tangram.component.typography.Typography;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class CardItemBinding implements ViewBinding {
    public final View dividerView;
    public final ImageView iconImage;
    private final ConstraintLayout rootLayout;
    public final Typography subtitleText;
    public final Typography titleText;

    /**
     * The constructor is private, so inflate is the only way to get an instance. The fourth
     * argument becomes titleText and the fifth becomes subtitleText.
     */
    private CardItemBinding(ConstraintLayout rootView, View divider, ImageView imageView, Typography typography, Typography textView) {
        this.rootLayout = rootView;
        this.dividerView = divider;
        this.iconImage = imageView;
        this.titleText = typography;
        this.subtitleText = textView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent supply layout params only. Attaching is
        // done by hand next, so when attachToParent is true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.item_address_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names that id. The lookups stop at the first miss.
        int i = R.id.divider;
        View divider = ViewBindings.findChildViewById(root, i);
        if (divider != null) {
            i = R.id.iv_address_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, i);
            if (imageView != null) {
                i = R.id.tv_address_title;
                Typography typography = (Typography) ViewBindings.findChildViewById(root, i);
                if (typography != null) {
                    i = R.id.tv_address_subtitle;
                    Typography textView = (Typography) ViewBindings.findChildViewById(root, i);
                    if (textView != null) {
                        return new CardItemBinding((ConstraintLayout) root, divider, imageView, typography, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    /** The address results' name for dividerView. */
    public View getDivider() {
        return this.dividerView;
    }
}
