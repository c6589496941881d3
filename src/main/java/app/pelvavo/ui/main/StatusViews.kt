/*
 * Draws the message shown when the list is empty and the card that reports what the device offers
 * for passkeys. StatusView prints five yes/no lines from a DeviceStatus. needsWarning counts only
 * the provider, the TEE and the biometrics, so a missing StrongBox or missing ML-DSA support alone
 * does not make the card warn. The card's fixed texts come from the ComposableSingletons object of
 * this file.
 */
package app.pelvavo.ui.main

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.common.composableOf
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shown in place of the list while no passkey is stored. */
@Composable
fun EmptyPasskeysMessage(modifier: Modifier = Modifier) {
    // The Box centers the message within whatever size the caller's modifier gives it.
    Box(modifier, contentAlignment = Alignment.Center) {
        Text("No passkeys yet. Sites and apps that offer passkeys can save them here.")
    }
}

/** Whether the status card warns: Pelvavo isn't the provider, or keys or biometrics are missing. */
fun DeviceStatus.needsWarning() = !providerEnabled || !tee || !biometricsEnrolled

/** What the device offers for passkeys, with a way to enable the provider and to dismiss it. */
@Composable
fun StatusView(status: DeviceStatus, onDismiss: () -> Unit) {
    val singletons = `ComposableSingletons$StatusViewsKt`.INSTANCE
    // The button contents are fixed lambdas, taken from the singletons in RowScope form because
    // Button and TextButton expect that.
    val openSettings: @Composable RowScope.() -> Unit = composableOf(singletons.`getLambda$_1771780230$app`())
    val understand: @Composable RowScope.() -> Unit = composableOf(singletons.`getLambda$1980036162$app`())
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth().padding(16.dp)) {
        Column(Modifier.padding(16.dp)) {
            composableOf<@Composable () -> Unit>(singletons.`getLambda$_299353034$app`())()
            // For example, line("Biometrics enrolled", false) gives "Biometrics enrolled: no".
            fun line(label: String, ok: Boolean) = "$label: ${if (ok) "yes" else "no"}"
            Text(line("Pelvavo enabled as passkey provider", status.providerEnabled))
            Text(line("Biometrics enrolled", status.biometricsEnrolled))
            Text(line("Keys in a trusted environment (TEE)", status.tee))
            Text(line("Keys in a secure element (StrongBox)", status.secureElement))
            Text(line("ML-DSA keys in the TEE", status.teeMlDsa))
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                // The settings button appears only while Pelvavo is not the enabled provider. The
                // dismiss button always shows.
                if (!status.providerEnabled) {
                    // The intent opens the system settings page for credential providers.
                    Button(onClick = { context.startActivity(Intent(Settings.ACTION_CREDENTIAL_PROVIDER)) }, content = openSettings)
                }
                TextButton(onClick = onDismiss, content = understand)
            }
        }
    }
}
