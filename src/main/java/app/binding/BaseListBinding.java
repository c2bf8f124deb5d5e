/*
 * Data binding base for a list layout: a subclass maps the views and passes the RecyclerView to
 * this constructor, which keeps it in a public final field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.dallatix.tangram.component.typography.Typography;

public abstract class BaseListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Typography typography) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
