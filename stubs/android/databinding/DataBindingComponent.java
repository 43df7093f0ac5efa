package android.databinding;

/**
 * Stand-in for the data binding runtime's binding component (not served); the bindings only pass
 * it on.
 */
public interface DataBindingComponent {
}
