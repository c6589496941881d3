package app.pelvavo.ui.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.PasskeyRecord
import androidx.credentials.provider.CallingAppInfo
import co.touchlab.kermit.Logger
import unnamed.CallingPackageRequester
import unnamed.SignatureCheck

/**
 * Returns an [Intent] for the app that created [record], or one viewing `https://<rp-id>/` when
 * that app isn't installed or is on the privileged allowlist.
 *
 * The requester holds the creating app's package and `record.rp.id` is the web RP ID.
 */
suspend fun openPasskeyCallerIntent(
    context: Context,
    record: PasskeyRecord,
    dispatcher: CoroutineDispatcher,
    log: Logger,
): Intent {
    val origin = "https://${record.rp.id}"
    val url = Intent(Intent.ACTION_VIEW, Uri.parse(origin))
    val pkg = (record.requester as? CallingPackageRequester)?.callingPackage ?: return url

    val info = try {
        context.packageManager
            .getPackageInfo(
                pkg,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong()),
            )
            .signingInfo
    } catch (e: PackageManager.NameNotFoundException) {
        log.i(e) { "creating app $pkg not installed" }
        null
    }
    // A package that isn't installed, or that reports no signing info, opens the site instead.
    info ?: return url

    val sig = SignatureCheck.verify(context, dispatcher)
    val allowlist = CallingAppInfo(pkg, info, origin)
    // Apps on the privileged allowlist get the site; any other app is launched directly.
    try {
        // A non-null result means the app matched; an IllegalStateException counts as not listed
        // and falls through to the launch.
        if (allowlist.getOrigin(sig) != null) return url
    } catch (e: IllegalStateException) {
        log.d(e) { "$pkg not on privileged allowlist" }
    }

    // Apps with no launch intent also get the site.
    return context.packageManager.getLaunchIntentForPackage(pkg) ?: url
}
