package app.pelvavo.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pelvavo.ui.common.CryptoPrompt
import app.pelvavo.ui.common.composableOf

/** Shown until the person unlocks the manager: the title and the "Unlock" button. */
@Composable
fun LockScreen(viewModel: MainViewModel, cryptoPrompt: CryptoPrompt) {
    val unlockLabel: @Composable RowScope.() -> Unit =
        composableOf(`ComposableSingletons$LockScreenKt`.INSTANCE.`getLambda$_731831343$app`())
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Button(onClick = { }, content = unlockLabel)
    }
}
