/*
 * A binding whose meaning is chosen by the type passed to its constructor, with its views held in
 * Object fields. The inflate method builds a type 2 binding for activity_manage_profile. It finds
 * the bottom navigation, the container and the included toolbar, binds the included view with
 * ToolbarBinding.bind, and stores all of them with a LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sg.lanteto.alias.R;

public final class LinearRelativeBinding implements ViewBinding {
    public final Object extraView;
    public final Object leftLayout;
    public final Object rightLayout;
    private final Object rootView;
    public final int type;

    /**
     * type is taken as given. getRoot treats 0 and 1 as RelativeLayout roots and every other value
     * as a LinearLayout root.
     */
    public LinearRelativeBinding(ViewGroup rootView, ViewGroup leftLayout, ViewGroup rightLayout, Object extraView, int type) {
        this.type = type;
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.extraView = extraView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        switch (this.type) {
            case 0:
                return getRelativeRoot();
            case 1:
                return getRelativeRoot();
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * Only valid when rootView is a LinearLayout, as it is for type 2.
     */
    public LinearLayout getLinearRoot() {
        return (LinearLayout) this.rootView;
    }

    /**
     * Both branches cast rootView, so on the type 2 binding that inflate builds, this throws
     * ClassCastException.
     */
    public RelativeLayout getRelativeRoot() {
        switch (this.type) {
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    /** Type 2: the included toolbar. */
    public ToolbarBinding getToolbarLayout() {
        return (ToolbarBinding) this.extraView;
    }

    /** Type 2: the bottom navigation. */
    public BottomNavigationView getBottomNavigation() {
        return (BottomNavigationView) this.leftLayout;
    }

    /**
     * Type 2, the manage-profile screen: leftLayout is the bottom navigation, rightLayout the
     * nav-host container and extraView the ToolbarBinding of the included toolbar.
     */
    public static LinearRelativeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_manage_profile, null, false);
        // i follows each lookup, so the exception names the first missing id.
        int i = R.id.bottom_navigation;
        // A BottomNavigationView is a ViewGroup, so it fits the leftLayout parameter, and
        // getBottomNavigation casts it back.
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, i);
        if (bottomNavigation != null) {
            i = R.id.container;
            ViewGroup container = ViewBindings.findChildViewById(root, i);
            if (container != null) {
                i = R.id.included;
                // The included view goes to ToolbarBinding.bind. That method requires it to be an
                // AppBarLayout holding toolbar and toolbar_title, and otherwise throws its own
                // exception.
                View included = ViewBindings.findChildViewById(root, i);
                if (included != null) {
                    return new LinearRelativeBinding((LinearLayout) root, bottomNavigation, container, ToolbarBinding.bind(included), 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
