package app.pelvavo.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pelvavo.ui.common.RpIcon
import app.pelvavo.ui.common.rpLabel
import app.pelvavo.ui.common.userLabel
import unnamed.PasskeyRecord

/** One passkey's row: the site's icon and label, and in the normal layout the account too. */
@Composable
fun PasskeyItem(record: PasskeyRecord, display: PasskeyRowDisplay, actions: PasskeyRowActions) {
    ListItem(
        modifier = Modifier.clickable { actions.onOpenDetails(record) },
        leadingContent = { RpIcon(record.rp.id) },
        headlineContent = { Text(rpLabel(record.rp, display.preferRpName)) },
        supportingContent = if (display.compactView) null else ({ Text(userLabel(record.user.name, record.user.displayName)) }),
    )
}
