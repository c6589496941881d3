@file:JvmName("ModifierUtils")

package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState as composeRememberScrollState
import androidx.compose.foundation.verticalScroll as composeVerticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A column's top arrangement, as the first commit's Java takes it. */
@JvmField val TopArrangement: Arrangement.Vertical = Arrangement.Top

fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.composeVerticalScroll(state)

/** A scroll state remembered in [composer]'s current group. */
@Suppress("UNCHECKED_CAST")
fun rememberScrollState(composer: Composer): ScrollState {
    val remembered: @Composable () -> ScrollState = { composeRememberScrollState() }
    return (remembered as (Composer, Int) -> ScrollState)(composer, 0)
}
