@file:JvmName("UiUtils")

package unnamed

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.common.ItemScope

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

/** The theme's surface container colour, packed as the first commit's Java passes colours. */
@Composable
fun surfaceContainer(): Long = MaterialTheme.colorScheme.surfaceContainer.value.toLong()

/** A list item's colours with [containerColor] behind it; the other three colours stay the defaults. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun colors(containerColor: Long, headlineColor: Long, leadingColor: Long, trailingColor: Long): ListItemColors =
    ListItemDefaults.colors(containerColor = Color(containerColor.toULong()))

/** A section item's shape: the section's first and last items round its outer corners. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun itemStyle(scope: ItemScope): Shape {
    val outer = 16.dp
    val inner = 4.dp
    return RoundedCornerShape(
        topStart = if (scope.index == 0) outer else inner,
        topEnd = if (scope.index == 0) outer else inner,
        bottomStart = if (scope.index == scope.count - 1) outer else inner,
        bottomEnd = if (scope.index == scope.count - 1) outer else inner,
    )
}

/** [modifier] with its composed parts resolved in [composer], for a node the Java emits. */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
