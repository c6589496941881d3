/*
 * Wraps a list row in a SwipeToDismissBox that reports a swipe towards the start to onDelete. It
 * always refuses the new swipe value, so the box never settles in a dismissed state. Removing the
 * row is left to whoever handles onDelete.
 */
package app.pelvavo.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A list row that a swipe towards the start asks to delete. The row springs back: it leaves the
 * list only once [onDelete]'s confirmation marks it deleted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToDelete(onDelete: () -> Unit, content: @Composable () -> Unit) {
    // Returning false for every value keeps the row in place. onDelete runs only for EndToStart;
    // the start-to-end direction is switched off below.
    val state = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
        if (value == SwipeToDismissBoxValue.EndToStart) onDelete()
        false
    })
    // With start-to-end disabled, only the swipe towards the start can uncover the background.
    SwipeToDismissBox(
        state = state,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.error), contentAlignment = Alignment.CenterEnd) {
                // The icon sits at the end, in the area the swipe uncovers.
                Icon(Icons.Filled.Delete, "Delete", Modifier.padding(horizontal = 24.dp), tint = MaterialTheme.colorScheme.onError)
            }
        },
    ) { content() }
}
