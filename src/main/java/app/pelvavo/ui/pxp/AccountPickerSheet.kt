/*
 * The sheet in which the person picks the passkey to sign in with: a header naming the site and
 * one row per passkey with its user, when it was last used and the site's icon.
 */
package app.pelvavo.ui.pxp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.common.RpIcon
import app.pelvavo.ui.common.rpLabel
import app.pelvavo.ui.common.userLabel
import java.text.DateFormat
import java.util.Date
import unnamed.PasskeyRecord
import unnamed.SvgArchiveLoader

/** Asks which of [prompt]'s passkeys to sign in with: a row hands its passkey to [onSelect]; dismissing calls [onCancel]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountPickerSheet(prompt: AccountChoicePrompt, iconPack: SvgArchiveLoader?, onSelect: (PasskeyRecord) -> Unit, onCancel: () -> Unit) {
    val format = remember { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }
    ModalBottomSheet(onDismissRequest = onCancel, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.padding(bottom = 16.dp)) {
            Text(
                "Pick a user to sign in to " + rpLabel(prompt.rp, prompt.preferRpName) + " as:",
                Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            prompt.passkeys.forEach { passkey ->
                ListItem(
                    headlineContent = { Text(userLabel(passkey.user.name, passkey.user.displayName)) },
                    supportingContent = { Text("Last used " + format.format(Date.from(passkey.lastUsedAt))) },
                    leadingContent = { RpIcon(prompt.rp, iconPack) },
                    modifier = Modifier.clickable { onSelect(passkey) },
                )
            }
            Spacer(Modifier.height(56.dp))
        }
    }
}
