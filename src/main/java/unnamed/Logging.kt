@file:JvmName("Coroutines")

package unnamed

import co.touchlab.kermit.Logger
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity

/** A logger on the shared configuration, tagged with the owner's class name. */
fun loggerFor(owner: Any): Logger = Logger(Logger.config, owner.javaClass.name)

/** The lowest severity the logger's configuration writes, as the first commit's code reads it. */
val LoggerConfig.minLevel: Severity get() = minSeverity

/** Kermit's log with the message before the throwable, as the first commit's code calls it. */
fun Logger.log(severity: Severity, tag: String, message: String, throwable: Throwable?) = log(severity, tag, throwable, message)

/** Kermit's error log with the lazy message before the throwable, as the first commit's code calls it. */
fun Logger.e(message: () -> String, throwable: Throwable) = e(throwable, tag, message)
