/*
 * Lists the native apps that have exceptions for a site's passkeys, in two groups. The denied
 * group comes from the deniedApps snapshot's apps and keeps each DeniedApp; the accepted group is
 * flattened from the snapshot's map of relying party ID to package names. Every row sends its
 * button's NativeAppExceptionAction together with the row's AppException to
 * viewModel.onExceptionAction. Denied rows offer Approve and Dismiss, accepted rows offer Revoke.
 */
package app.pelvavo.ui.main.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.common.BackButtonKt
import app.pelvavo.ui.main.MainViewModel
import app.pelvavo.ui.main.NativeAppExceptionAction
import unnamed.DeniedApp

/** An app's exception: a refusal of passkeys for a site, or an approval for one. */
class AppException(val packageName: String, val rpId: String, val denied: DeniedApp?)

/**
 * The native apps that asked for a site's passkeys: those refused, to approve or dismiss, and
 * those approved, to revoke.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExceptionsScreen(viewModel: MainViewModel, onBack: () -> Unit) {
    /**
     * The snapshot can be null, and then both lists are empty.
     */
    val snapshot by viewModel.deniedApps.collectAsState()
    val denied = snapshot?.apps.orEmpty().map { AppException(it.packageName, it.rpId, it) }
    /**
     * A map entry of "example.com" to ["a", "b"] gives two entries, each with denied set to null.
     */
    val accepted = snapshot?.accepted.orEmpty().flatMap { (rpId, packages) -> packages.map { AppException(it, rpId, null) } }
    Scaffold(
        topBar = { TopAppBar(title = { Text("Exceptions") }, navigationIcon = { BackButtonKt.BackButton(onBack, currentComposer, 0) }) },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // The single message row appears only when both groups are empty; otherwise each group
            // gets its header only when it has rows.
            if (denied.isEmpty() && accepted.isEmpty()) item { ListItem(headlineContent = { Text("No apps asked for passkeys of a website.") }) }
            if (denied.isNotEmpty()) item { Header("Denied apps") }
            items(denied) { entry ->
                ExceptionItem(entry, "Approve" to { viewModel.onExceptionAction(NativeAppExceptionAction.APPROVE, entry) }, "Dismiss" to {
                    viewModel.onExceptionAction(NativeAppExceptionAction.DISMISS, entry)
                })
            }
            if (accepted.isNotEmpty()) item { Header("Accepted apps") }
            items(accepted) { entry -> ExceptionItem(entry, "Revoke" to { viewModel.onExceptionAction(NativeAppExceptionAction.REVOKE, entry) }) }
        }
    }
}

/**
 * Uses the same padding and primary color as the migration review's section labels.
 */
@Composable
private fun Header(text: String) = Text(text, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), color = MaterialTheme.colorScheme.primary)

/** One app and its site, with its actions. */
@Composable
private fun ExceptionItem(entry: AppException, vararg actions: Pair<String, () -> Unit>) {
    // The buttons appear in the order the actions are passed.
    ListItem(
        headlineContent = { Text(entry.packageName) },
        supportingContent = { Text(entry.rpId) },
        trailingContent = {
            Row { for ((label, action) in actions) TextButton(onClick = action) { Text(label) } }
        },
    )
}
