package androidx.databinding;

import android.view.View;

import app.binding.RestoreMembershipBindingImpl;
import sg.lanteto.alias.R;

/**
 * The app's data-binding layouts, as the data-binding compiler lists them: DataBindingUtil loads
 * this class by name and asks it for the binding of each inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String MEMBERSHIP_CONNECTED_TAG = "layout/fragment_membership_connected_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.fragment_membership_connected) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (MEMBERSHIP_CONNECTED_TAG.equals(tag)) {
            return new RestoreMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_connected is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No merge-rooted data-binding layout.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return MEMBERSHIP_CONNECTED_TAG.equals(tag) ? R.layout.fragment_membership_connected : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case sg.lanteto.alias.BR._all:
                return "_all";
            case sg.lanteto.alias.BR.formatter:
                return "formatter";
            case sg.lanteto.alias.BR.restoreMembershipData:
                return "restoreMembershipData";
            default:
                return null;
        }
    }
}
