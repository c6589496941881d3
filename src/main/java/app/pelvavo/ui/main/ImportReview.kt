/*
 * Turns a migration link's entries into an import review. importPreview splits the entries into
 * queued and skipped by relying-party id and user name. ImportReviewScreen lists the skipped
 * entries under their heading, then the queued ones, with Cancel and Import buttons at the bottom.
 */
package app.pelvavo.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.common.composableOf
import app.pelvavo.ui.common.userLabel
import unnamed.ImportKey
import unnamed.MigrationEntry

/** A migration link's entries split into those already on this device and those to import. */
internal class ImportPreview(val skipped: List<MigrationEntry>, val queued: List<MigrationEntry>)

/** Splits [entries] by [existing]: an account that is already a passkey or a placeholder, or comes twice, is skipped. */
internal fun importPreview(entries: List<MigrationEntry>, existing: ExistingKeys): ImportPreview {
    /**
     * Holds the keys queued so far in this call, so a later entry with the same key counts as a
     * duplicate.
     */
    val seen = mutableSetOf<ImportKey>()
    val (queued, skipped) = entries.partition { entry ->
        val key = ImportKey(entry.rpId, entry.userName)
        // contains is checked first, so a key already on the device never enters seen. add returns
        // false on a repeat. Example: with entries [a/alice, a/alice, b/bob] and b/bob existing,
        // the first a/alice is queued and the second a/alice and b/bob are skipped.
        !existing.contains(key) && seen.add(key)
    }
    /**
     * The constructor takes skipped first, the reverse of partition's order. partition keeps the
     * input order within each list.
     */
    return ImportPreview(skipped, queued)
}

/** The import review of a migration link: the accounts skipped as duplicates and those queued for recreation. */
@Composable
internal fun ImportReviewScreen(preview: ImportPreview, onCancel: () -> Unit, onImport: () -> Unit) {
    // The headings, button labels and top bar come from a shared singletons object and carry no
    // preview data.
    val singletons = `ComposableSingletons$MigrationImportReviewScreenKt`.INSTANCE
    val skippedLabel: @Composable LazyItemScope.() -> Unit = composableOf(singletons.`getLambda$1600002608$app`())
    val queuedLabel: @Composable LazyItemScope.() -> Unit = composableOf(singletons.`getLambda$1773353031$app`())
    val cancelLabel: @Composable RowScope.() -> Unit = composableOf(singletons.`getLambda$1198149251$app`())
    val importLabel: @Composable RowScope.() -> Unit = composableOf(singletons.`getLambda$2051111809$app`())
    Scaffold(
        topBar = composableOf(singletons.`getLambda$761321836$app`()),
        bottomBar = {
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                TextButton(onClick = onCancel, content = cancelLabel)
                // With nothing queued, for example a link of nothing but duplicates, the only way
                // out is Cancel.
                Button(onClick = onImport, enabled = preview.queued.isNotEmpty(), content = importLabel)
            }
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // The skipped heading appears only when something was skipped; the queued heading is
            // always shown, even for an empty queue.
            if (preview.skipped.isNotEmpty()) {
                item(content = skippedLabel)
                items(preview.skipped) { ImportRow(it) }
            }
            item(content = queuedLabel)
            items(preview.queued) { ImportRow(it) }
        }
    }
}

@Composable
private fun ImportRow(entry: MigrationEntry) {
    // An empty relying-party name falls back to its id.
    ListItem(headlineContent = { Text(entry.rpName.ifEmpty { entry.rpId }) }, supportingContent = { Text(userLabel(entry.userName, entry.displayName)) })
}
