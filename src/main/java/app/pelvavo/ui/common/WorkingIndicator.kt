/*
 * Shows a full-screen centered spinner while work is in progress, but only after a short wait, so
 * quick operations never flash it; a keyed effect reruns on each change of the flag and drives a
 * remembered visibility state that gates the layout.
 */
package app.pelvavo.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.theme.titleColor
import kotlinx.coroutines.delay
import androidx.compose.material3.CircularProgressIndicator

/**
 * A centered progress indicator that only appears once [working] has stayed true
 * for [WORKING_INDICATOR_DELAY_MS]. It is hidden again as soon as [working] changes.
 */
@Composable
fun WorkingIndicator(working: Boolean) {
    var show by remember { mutableStateOf(false) }

    // Keying on working cancels any pending delay when the flag flips, so a true-then-false change
    // within 50 ms never sets show.
    LaunchedEffect(working) {
        // Clearing first hides the spinner at once on every change of working.
        show = false
        if (working) {
            delay(WORKING_INDICATOR_DELAY_MS)
            show = true
        }
    }

    if (show) {
        Box(
          modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
              modifier = Modifier.size(96.dp),
              color = titleColor,
            )
        }
    }
}

private const val WORKING_INDICATOR_DELAY_MS = 50L
