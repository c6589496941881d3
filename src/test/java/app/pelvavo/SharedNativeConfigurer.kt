package app.pelvavo

import org.robolectric.config.AndroidConfigurer
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptors
import org.robolectric.internal.bytecode.ShadowProviders

/**
 * Robolectric plugin (META-INF/services/org.robolectric.config.AndroidConfigurer): the sandbox
 * class loaders leave app.pelvavo.pxp.crypto to the test class loader, so PxpNative and its
 * libpxp_crypto are loaded once per JVM, whichever plain or Robolectric tests touch them first
 * (a JVM binds a native library to a single class loader).
 */
class SharedNativeConfigurer(shadowProviders: ShadowProviders) : AndroidConfigurer(shadowProviders) {
    override fun configure(builder: InstrumentationConfiguration.Builder, interceptors: Interceptors) {
        super.configure(builder, interceptors)
        builder.doNotAcquirePackage("app.pelvavo.pxp.crypto.")
    }
}
