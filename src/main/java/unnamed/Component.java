/*
 * The application's store container, built once by SwitchInvoker kind 6: the three encrypted proto
 * stores, the holder that keeps them with their shared scope, and the settings store.
 */
package unnamed;

import androidx.datastore.core.DataStore;

public final class Component {
    public StoreManager manager;
    public ProtoStore passkeysStore;
    public ProtoStore placeholdersStore;
    public ProtoStore deniedAppsStore;
    public DataStore settingsStore;
}
