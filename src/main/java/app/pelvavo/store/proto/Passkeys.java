package app.pelvavo.store.proto;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Static-only holder; callers may pass any registry, which stays unchanged.
 */
public final class Passkeys {

  /** Not instantiable. */
  private Passkeys() {}

  // No extensions are declared, so there is nothing to register.
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {}
}
