/*
 * Exposes the Lifecycle of an object; ViewModelUtils also casts such owners to
 * ViewModelStoreOwner.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
