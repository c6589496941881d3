@file:JvmName("ModifierFactory")

package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Foundation's Modifier.size(Dp) for the first commit's Java: [size] is in dp. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
