package app.pelvavo.ui.main

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.pelvavo.ui.common.BackButtonKt
import app.pelvavo.ui.common.CryptoPrompt
import unnamed.RouteKey
import unnamed.MigrationEntry

/**
 * The passkey manager: the lock screen first, then the passkey list and the screens it opens, kept
 * as a back stack of routes. [migrationEntries] come from a migration link and open the import
 * review.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainContent(migrationEntries: List<MigrationEntry>) {
    val activity = LocalContext.current as FragmentActivity
    val viewModel = remember(activity) { ViewModelProvider(activity)[MainViewModel::class.java] }
    val cryptoPrompt = remember(activity) { CryptoPrompt(activity) }
    val state by viewModel.uiState.collectAsState()
    val backStack = remember { mutableStateListOf<RouteKey>(MainRoute.INSTANCE) }
    val pop: () -> Unit = { backStack.removeAt(backStack.lastIndex) }
    BackHandler(enabled = state is MainUiState.Ready && backStack.size > 1, onBack = pop)
    when (val current = state) {
        MainUiState.Locked -> LockScreen(viewModel, cryptoPrompt)
        is MainUiState.Ready -> when (val route = backStack.last()) {
            is PasskeyDetailsRoute -> {
                val record = current.passkeys.find { it.credentialId == route.credentialId }
                DisposableEffect(route) { onDispose { viewModel.details.clear() } }
                if (record == null) LaunchedEffect(route) { pop() } else {
                    LaunchedEffect(route) { viewModel.details.load(record) }
                    PasskeyDetailsScreen(record, viewModel, pop)
                }
            }
            SettingsRoute.INSTANCE -> Scaffold(
                topBar = {
                    TopAppBar(title = { Text("Settings") }, navigationIcon = { BackButtonKt.BackButton(pop, currentComposer, 0) })
                },
            ) {}
            else -> MainScreen(
                current,
                PasskeyListActions(
                    rows = PasskeyRowActions(
                        onDelete = {},
                        onOpenDetails = { backStack += PasskeyDetailsRoute(it.credentialId) },
                        onCancelDelete = {},
                        requestDeleteConfirmation = {},
                    ),
                    onDismissWarning = viewModel::dismissWarning,
                    onOpenSettings = { backStack += SettingsRoute.INSTANCE },
                    placeholderRows = PlaceholderRowActions(onOpen = {}),
                ),
            )
        }
    }
}
