/*
 * Binds item_notification_switch, whose root is itself the switch. inflate casts the inflated root
 * to the switch class and stores that one view in both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import sg.dallatix.tangram.component.switchview.TangramSwitch;

import androidx.viewbinding.ViewBinding;

import sg.lanteto.alias.R;

public final class SwitchBinding implements ViewBinding {
    private final TangramSwitch rootSwitch;
    /**
     * switchView and rootSwitch are the same object, so a change made through either one affects a
     * single view.
     */
    public final TangramSwitch switchView;

    private SwitchBinding(TangramSwitch rootView, TangramSwitch tangramSwitch) {
        this.rootSwitch = rootView;
        this.switchView = tangramSwitch;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootSwitch;
    }

    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        Objects.requireNonNull(root, "rootView");
        // The layout's root must be that switch class itself, or this cast throws
        // ClassCastException.
        TangramSwitch tangramSwitch = (TangramSwitch) root;
        return new SwitchBinding(tangramSwitch, tangramSwitch);
    }

    public TangramSwitch getRootSwitch() {
        return this.rootSwitch;
    }
}
