package android.databinding;

/**
 * The component passed through every binding; the bindings call their adapters statically, so it
 * holds nothing.
 */
public interface DataBindingComponent {
}
