@file:JvmName("PaddingKt")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Foundation's Modifier.padding(start, top, end, bottom) in the compiled form the first commit's
 * Java calls it: sides in dp, bits 0 to 3 of [defaults] mark start, top, end and bottom as not
 * given (0 dp).
 */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
    modifier.padding(
        start = if (defaults and 1 != 0) 0.dp else start.dp,
        top = if (defaults and 2 != 0) 0.dp else top.dp,
        end = if (defaults and 4 != 0) 0.dp else end.dp,
        bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
    )

/** Pads [modifier] by the enclosing screen's [padding], such as a Scaffold's. */
fun columnPadding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
