/*
 * The application's store container, built once by SwitchInvoker kind 6: the three encrypted proto
 * stores, the holder that keeps them with their shared scope, and the settings store.
 */
package unnamed;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class Component {
    public StoreManager manager;
    public ProtoStore passkeysStore;
    public ProtoStore placeholdersStore;
    public ProtoStore deniedAppsStore;
    public DataStore settingsStore;
    public CoroutineScope settingsScope;

    /** Closes the stores, so that their files can be opened again by a new container. */
    public void reset() {
        CoroutineScopeKt.cancel(manager.scope, null);
        CoroutineScopeKt.cancel(passkeysStore.scope, null);
        CoroutineScopeKt.cancel(placeholdersStore.scope, null);
        CoroutineScopeKt.cancel(deniedAppsStore.scope, null);
        CoroutineScopeKt.cancel(settingsScope, null);
    }
}
