package androidx.databinding;

/**
 * The component interface the data-binding compiler generates; the app has no binding adapters
 * that need one, so it is empty.
 */
public interface DataBindingComponent {
}
