@file:JvmName("Coroutines")

package unnamed

import co.touchlab.kermit.Logger

/** A logger on the shared configuration, tagged with the owner's class name. */
fun loggerFor(owner: Any): Logger = Logger(Logger.config, owner.javaClass.name)
