@file:JvmName("ContainerKt")

package unnamed

import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/**
 * Material 3's ListItem in the compiled form the first commit's Java calls it: only the leading
 * icon, the colours and the headline content are given there, the rest at their defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun Container(
    overline: Any?, enabled: Boolean, leadingContent: Any?, supporting: Any?, trailing: Any?, modifier: Any?, shape: Any?,
    colors: ListItemColors, tonalElevation: Any?, shadowElevation: Any?, content: Any,
    composer: Composer, changed: Int, defaults: Int,
) {
    val item: @Composable () -> Unit = {
        ListItem(
            headlineContent = content as @Composable () -> Unit,
            leadingContent = leadingContent as (@Composable () -> Unit)?,
            colors = colors,
        )
    }
    (item as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The same ListItem, clickable and shaped as a section item, with its content as the headline. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ClickableContainer(
    onClick: () -> Unit, overline: Any?, enabled: Boolean, leadingContent: Any?, supporting: Any?, trailing: Any?, modifier: Any?,
    shape: Shape, colors: ListItemColors, tonalElevation: Any?, shadowElevation: Any?, content: Any,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    val item: @Composable () -> Unit = {
        ListItem(
            headlineContent = content as @Composable () -> Unit,
            modifier = Modifier.clip(shape).clickable(onClick = onClick),
            colors = colors,
        )
    }
    (item as (Composer, Int) -> Unit)(composer, changed and 1)
}
