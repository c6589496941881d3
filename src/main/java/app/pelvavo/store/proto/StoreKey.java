/*
 * Holds no state, and registerAllExtensions leaves the given registry unchanged.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class StoreKey {
    private StoreKey() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
}
