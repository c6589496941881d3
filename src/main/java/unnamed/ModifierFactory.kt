@file:JvmName("ModifierFactory")

package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Foundation's Modifier.size(Dp) for the first commit's Java: [size] is in dp. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** Modifier.fillMaxSize(), as the first commit's Java takes it. */
@JvmField val FillMaxSize: Modifier = Modifier.fillMaxSize()
