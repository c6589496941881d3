/*
 * The status sheet of a phone-as-authenticator session: the app's icon and the session's phase,
 * a progress indicator while all goes well, and once something failed an error icon, the reason
 * and Close. The session's own error wins over a CTAP request's failure.
 *
 * Every composable lambda in this file captures a value. A lambda that captures nothing would go to
 * a generated ComposableSingletons$PxpStatusSheetKt, the name of the first commit's Java class that
 * holds the "Close" label.
 */
package app.pelvavo.ui.pxp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pelvavo.R
import app.pelvavo.ui.common.AppIconKt
import app.pelvavo.ui.common.CryptoPrompt
import app.pelvavo.ui.common.RelayedPrompts
import app.pelvavo.ui.common.composableOf
import app.pelvavo.ui.theme.titleColor
import unnamed.FailureCause
import unnamed.PxpError
import unnamed.PxpPhase
import unnamed.PxpSessionState

/** The error icon and the progress indicator share one size, so switching keeps the layout. */
private val INDICATOR_SIZE = 96.dp

/**
 * Shows [state] and, failing a session error, [ui]'s CTAP failure; Close and dismissing the sheet
 * call [onDismiss]. [prompt] is for the prompts [ui] relays, served once the CTAP handlers ask for
 * them (RelayedPrompts is not in the build yet).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PxpStatusSheet(state: PxpSessionState, prompt: CryptoPrompt, ui: CtapUi, onDismiss: () -> Unit) {
    val failure by ui.failure.collectAsState()
    RelayedPrompts(prompt, ui.prompts)
    val message = state.error?.let { text(it) } ?: failure?.let { text(it) }
    val icon = AppIconKt.rememberAppIcon(false, currentComposer, 0, 1)
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(icon, null, Modifier.size(40.dp))
            Text(label(state.phase), Modifier.padding(start = 16.dp), style = MaterialTheme.typography.titleLarge)
        }
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StatusIndicator(message != null)
            if (message != null) Text(message, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.error)
        }
        // Close only with a message: while the session goes on, the sheet itself can be dismissed.
        if (message != null) {
            Box(Modifier.fillMaxWidth().padding(24.dp, 20.dp, 24.dp, 4.dp), contentAlignment = Alignment.CenterEnd) {
                TextButton(onClick = onDismiss, content = composableOf(`ComposableSingletons$PxpStatusSheetKt`.INSTANCE.`getLambda$761446653$app`()))
            }
        }
        Spacer(Modifier.height(56.dp))
    }
}

/** The error icon when [isError], else a progress indicator. */
@Composable
private fun StatusIndicator(isError: Boolean) {
    if (isError) {
        Icon(painterResource(R.drawable.ic_error_24dp), null, Modifier.size(INDICATOR_SIZE), tint = MaterialTheme.colorScheme.error)
    } else {
        CircularProgressIndicator(Modifier.size(INDICATOR_SIZE), color = titleColor)
    }
}

/** The sheet's title for [phase]; both closed phases read the same. */
private fun label(phase: PxpPhase): String = when (phase) {
    PxpPhase.EstablishingProximity -> "Establishing proximity…"
    PxpPhase.OpeningChannel -> "Opening channel…"
    PxpPhase.HandlingRequests -> "Handling requests…"
    PxpPhase.ChannelClosed, PxpPhase.ClientShutdown -> "Channel closed"
}

/** What the sheet says of [error]. */
private fun text(error: PxpError): String = error.text

private fun text(failure: FailureCause): String = when (failure) {
    FailureCause.LoadFailed -> "Failed to load data."
    FailureCause.WriteFailed -> "Failed to write data."
    is FailureCause.Message -> failure.text
}
