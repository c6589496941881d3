@file:JvmName("ViewUtils")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Foundation's Image for an ImageBitmap, as the first commit's Java calls it: no content
 * description, the other parameters at their defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun drawIcon(bitmap: ImageBitmap, modifier: Modifier, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { Image(bitmap, null, modifier) }
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
}
