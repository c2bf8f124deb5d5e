package androidx.databinding;

/**
 * The binding component the data-binding compiler writes for the app: it lists the binding
 * adapters that need an instance, and the app has none.
 */
public interface DataBindingComponent {
}
