/*
 * Bridges a relay's pending authentication and confirmation requests to a prompt shown on the
 * current view. Each stream is collected by its own effect, keyed on the relay, with
 * collectLatest, so a newer request cancels handling of the older one. Null items mean nothing is
 * pending and are skipped.
 */
package app.pelvavo.ui.common

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.flow.collectLatest

/**
 * Serves [relay]'s pending requests and confirmations using [CryptoPrompt] for the actual user
 * interaction, bound to the current view.
 *
 * A prompt that was interrupted while the hosting Activity is changing configurations gets no
 * response.
 */
@Composable
fun RelayedPrompts(
    promptSource: CryptoPrompt,
    relay: PromptRelay,
) {
    val activity = LocalContext.current as? Activity
    // rememberUpdatedState lets the running effects use the prompt for the latest view without
    // restarting their collection.
    val prompt by rememberUpdatedState(promptSource.forView(LocalView.current))

    LaunchedEffect(relay) {
        relay.pending.collectLatest { request ->
            if (request == null) return@collectLatest

            // If a newer request arrives while this call is suspended, collectLatest cancels it
            // before the response is completed.
            val result = prompt.authenticate(
                request.request.title,
                request.request.cryptoObject,
                request.request.allowedAuthenticators,
                request.request.content,
            )

            // An interruption caused by the hosting Activity being recreated is not a real
            // cancellation, so it is not reported back.
            if (result == PromptResult.Interrupted && activity?.isChangingConfigurations == true) {
                return@collectLatest
            }

            request.response.complete(result)
        }
        error("SharedFlow never completes, this call should never return.")
    }

    LaunchedEffect(relay) {
        relay.confirmations.collectLatest { request ->
            if (request == null) return@collectLatest

            val confirmed = prompt.confirm(
                request.request.title,
                allowedAuthenticators = request.request.allowedAuthenticators,
                content = request.request.content,
            )
            // Unlike authentication, an interrupted confirmation is not filtered, so the response
            // is always completed with whatever confirm returned.
            request.response.complete(confirmed)
        }
        error("SharedFlow never completes, this call should never return.")
    }
}
