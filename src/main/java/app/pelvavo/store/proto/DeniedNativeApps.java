/*
 * Provides an extension-registration entry point whose empty body leaves any passed registry
 * unchanged.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class DeniedNativeApps {
  private DeniedNativeApps() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {

  }

}
