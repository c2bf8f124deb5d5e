/*
 * Data binding for a list layout that has no variables. The constructor maps the layout's views
 * once into an array, hands the RecyclerView to BaseListBinding, clears the mapped tags, registers
 * itself on the root and schedules a first pass. executeBindings then sets visibility from the
 * dirty flags, which the constructor and invalidateAll set to 2. hasPendingBindings reports
 * whether a pass is still owed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public class ListBindingImpl extends BaseListBinding {
    /**
     * Maps one view id to slot 3 of the bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        viewIdIndex.put(2131362651, 3);
    }

    public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four slots; slot 3 comes from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
    }

    // The views are mapped once and shared by the super call and the rest of the setup.
    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Typography) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Lets the data binding library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        // dirtyFlags is read and written only under this lock, here and in the binding passes.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long changedFlags;
        int recyclerViewViewVISIBLEVisibility = 0;
        synchronized (this) {
            changedFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With the flag value 2, 2 & 3 = 2, so the list visibility becomes GONE. With 0 the
        // visibility stays 0, which is View.VISIBLE, but then the check below sets nothing.
        long visibilityChange = changedFlags & 3;
        if (visibilityChange != 0) {
            if (visibilityChange != 0) {
                changedFlags |= 4 | 16;
            }
            recyclerViewViewVISIBLEVisibility = View.GONE;
        }
        // Views are only touched when one of the two low flag bits is set, so a pass after nothing
        // changed leaves them as they are.
        if ((changedFlags & 3) != 0) {
            this.rootLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(recyclerViewViewVISIBLEVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so this
        // reports no change for any call.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
