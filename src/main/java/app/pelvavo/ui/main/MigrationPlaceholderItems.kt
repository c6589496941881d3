package app.pelvavo.ui.main

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.pelvavo.ui.common.RpIcon
import app.pelvavo.ui.common.rpLabel
import app.pelvavo.ui.common.userLabel
import unnamed.MigrationPlaceholder

/** An account from a migration that still needs a passkey on this device. */
@Composable
fun MigrationPlaceholderItem(placeholder: MigrationPlaceholder, display: PasskeyRowDisplay, actions: PlaceholderRowActions) {
    ListItem(
        leadingContent = { RpIcon(placeholder.rp.id) },
        headlineContent = { Text(rpLabel(placeholder.rp, display.preferRpName)) },
        supportingContent = { Text("${userLabel(placeholder.userName, placeholder.displayName)} · Queued for recreation") },
    )
}
