/*
 * Draws the lock screen from MainViewModel's state: the app icon, the title, the last unlock error
 * if there is one, and an Unlock button that calls viewModel.unlock with the given prompt.
 */
package app.pelvavo.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pelvavo.ui.common.CryptoPrompt
import app.pelvavo.ui.common.composableOf

/** Shown until the person unlocks the manager: the app's icon and title, and the "Unlock" button. */
@Composable
fun LockScreen(viewModel: MainViewModel, cryptoPrompt: CryptoPrompt) {
    val unlockLabel: @Composable RowScope.() -> Unit =
        composableOf(`ComposableSingletons$LockScreenKt`.INSTANCE.`getLambda$_731831343$app`())
    // The icon and title are the same lambdas that MainScreen's top bar uses.
    val singletons = `ComposableSingletons$MainScreenKt`.INSTANCE
    val appIcon: @Composable () -> Unit = composableOf(singletons.`getLambda$379132815$app`())
    val title: @Composable () -> Unit = composableOf(singletons.`getLambda$1149866381$app`())
    // null hides the message. unlock sets it when no authenticator is available and clears it when
    // the prompt can be shown.
    val error by viewModel.unlockError.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        appIcon()
        title()
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Each tap launches a new unlock; nothing here stops repeated taps.
        Button(onClick = { viewModel.unlock(cryptoPrompt) }, content = unlockLabel)
    }
}
