package app.pelvavo.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shown in place of the list while no passkey is stored. */
@Composable
fun EmptyPasskeysMessage(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text("No passkeys yet. Sites and apps that offer passkeys can save them here.")
    }
}
