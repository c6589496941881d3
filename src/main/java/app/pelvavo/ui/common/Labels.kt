package app.pelvavo.ui.common

import android.content.Context
import android.content.pm.PackageManager
import unnamed.RelyingParty

/** The site's name when the person prefers it and the site gave one, else its id. */
fun rpLabel(rp: RelyingParty, preferRpName: Boolean): String =
    if (preferRpName && rp.name.isNotEmpty()) rp.name else rp.id

/** The account's user name, or its display name when it has none. */
fun userLabel(name: String, displayName: String): String = name.ifEmpty { displayName }

/** The label of the app [packageName] names, or the package name when it has none here. */
fun Context.appLabel(packageName: String): String = try {
    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    packageName
}
