/*
 * Lays out the unlocked list in a Scaffold with a snackbar host and a top bar holding the settings
 * button. The lazy column shows the optional device-status warning, then an empty-state item when
 * there is nothing to show, then one row per passkey and one per placeholder. Each row is built
 * with RowContentBuilder from the record, the display settings and the row actions.
 */
package app.pelvavo.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pelvavo.ui.common.composableOf
import unnamed.RowContentBuilder

/** The passkey list: title and settings gear, the device status card, passkeys and placeholders. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainScreen(state: MainUiState.Ready, actions: PasskeyListActions, snackbarHostState: SnackbarHostState) {
    val singletons = `ComposableSingletons$MainScreenKt`.INSTANCE
    val settingsIcon: @Composable () -> Unit = composableOf(singletons.`getLambda$220942170$app`())
    val empty: @Composable LazyItemScope.() -> Unit = composableOf(singletons.`getLambda$_783976647$app`())
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            TopAppBar(
                title = composableOf(singletons.`getLambda$1149866381$app`()),
                navigationIcon = composableOf(singletons.`getLambda$379132815$app`()),
                actions = { IconButton(onClick = actions.onOpenSettings, content = settingsIcon) },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Shown only while not dismissed and while needsWarning holds. The dismissed flag
            // lives only in the view model's memory.
            if (!state.warningDismissed && state.deviceStatus.needsWarning()) {
                item { StatusView(state.deviceStatus, actions.onDismissWarning) }
            }
            // Appears only when both lists are empty.
            if (state.passkeys.isEmpty() && state.placeholders.isEmpty()) item(content = empty)
            // Keying rows by credential id keeps each row's state attached to its passkey when the
            // list changes.
            items(state.passkeys, key = { it.credentialId }) { record ->
                val row = RowContentBuilder(3).also {
                    it.item = record
                    it.display = state.rowDisplay
                    it.actions = actions.rows
                    it.extra = Modifier
                }
                composableOf<@Composable () -> Unit>(row)()
            }
            // Placeholder rows follow the compact-view and prefer-name settings but are not given
            // the icon pack.
            val placeholderDisplay = PlaceholderRowDisplay(state.rowDisplay.compactView, state.rowDisplay.preferRpName)
            // These rows have no key, so they are tracked by position.
            items(state.placeholders) { placeholder ->
                val row = RowContentBuilder(1).also {
                    it.item = placeholder
                    it.display = placeholderDisplay
                    it.actions = actions.placeholderRows
                    it.extra = Modifier
                }
                composableOf<@Composable () -> Unit>(row)()
            }
        }
    }
}
