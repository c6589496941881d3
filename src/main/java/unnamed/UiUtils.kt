@file:JvmName("UiUtils")

package unnamed

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** The vector icons that the first commit's Java builds once and keeps. */
@JvmField var openInNewIcon: ImageVector? = null
@JvmField var closeIcon: ImageVector? = null
@JvmField var renameIcon: ImageVector? = null
@JvmField var backIcon: ImageVector? = null

/** A filled 24 dp Material icon of one path, as those Java icon builders make it. */
fun filledIcon(name: String, autoMirror: Boolean, nodes: List<PathNode>): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)
        .addPath(nodes, fill = SolidColor(Color.Black))
        .build()

/** A list item's colours for a warning: no container, the text and leading icon in the theme's error colour. */
@Composable
fun errorColors(): ListItemColors = ListItemDefaults.colors(
    containerColor = Color.Transparent,
    headlineColor = MaterialTheme.colorScheme.error,
    leadingIconColor = MaterialTheme.colorScheme.error,
)

/** The back button's colours: the theme's surface container behind the on-surface arrow. */
@Composable
fun backButtonColors(): IconButtonColors = IconButtonDefaults.iconButtonColors().copy(
    containerColor = MaterialTheme.colorScheme.surfaceContainer,
    contentColor = MaterialTheme.colorScheme.onSurface,
)
