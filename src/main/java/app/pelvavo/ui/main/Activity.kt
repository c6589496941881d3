package app.pelvavo.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.pelvavo.ui.common.CryptoPrompt
import unnamed.MigrationEntry

/**
 * The passkey manager: the lock screen first, then the passkey list. [migrationEntries] come from
 * a migration link and open the import review.
 */
@Composable
fun MainContent(migrationEntries: List<MigrationEntry>) {
    val activity = LocalContext.current as FragmentActivity
    val viewModel = remember(activity) { ViewModelProvider(activity)[MainViewModel::class.java] }
    val cryptoPrompt = remember(activity) { CryptoPrompt(activity) }
    val state by viewModel.uiState.collectAsState()
    when (val current = state) {
        MainUiState.Locked -> LockScreen(viewModel, cryptoPrompt)
        is MainUiState.Ready -> MainScreen(
            current,
            PasskeyListActions(
                rows = PasskeyRowActions(onDelete = {}, onOpenDetails = {}, onCancelDelete = {}, requestDeleteConfirmation = {}),
                onDismissWarning = viewModel::dismissWarning,
                onOpenSettings = {},
                placeholderRows = PlaceholderRowActions(onOpen = {}),
            ),
        )
    }
}
