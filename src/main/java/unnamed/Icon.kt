@file:JvmName("IconKt")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material 3's Icon for an ImageVector in the compiled form the first commit's Java calls it
 * (its JVM name is mangled by the Color parameter). Bit 2 of [defaults] marks the modifier and
 * bit 3 the tint as not given; an absent tint is the current content colour, as in Icon.
 */
@Suppress("UNCHECKED_CAST")
fun Icon(
    imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
    composer: Composer, changed: Int, defaults: Int,
) {
    val content: @Composable () -> Unit = {
        val iconTint = if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong())
        Icon(imageVector, contentDescription, if (defaults and 4 != 0) Modifier else modifier ?: Modifier, iconTint)
    }
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
}
