package app.pelvavo.ui.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a relying party's icon in the lists. */
val RP_ICON_SIZE: Dp
    @JvmName("getRP_ICON_SIZE")
    get() = 40.dp
