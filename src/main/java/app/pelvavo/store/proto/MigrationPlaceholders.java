/*
 * Extension registration for this proto package; registerAllExtensions leaves the given registry
 * unchanged.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class MigrationPlaceholders {
   private MigrationPlaceholders() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }
}
