package app.pelvavo.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.CachedImage
import unnamed.LoadedImage
import unnamed.RelyingParty
import unnamed.SvgArchiveLoader

/** The size of a relying party's icon in the lists. */
val RP_ICON_SIZE: Dp
    @JvmName("getRP_ICON_SIZE")
    get() = 40.dp

/** A site's icon: the first letter of its id on a round badge, the default without an icon pack. */
@Composable
fun RpIcon(rpId: String, size: Dp = RP_ICON_SIZE) {
    Box(
        Modifier.size(size).clip(CircleShape).background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Text(rpId.take(1).uppercase(), color = MaterialTheme.colorScheme.onSecondaryContainer)
    }
}

/** A site's icon from [iconPack], found by the site's name or else its registrable domain; the default icon without one. */
@Composable
fun RpIcon(rp: RelyingParty, iconPack: SvgArchiveLoader?) {
    val size = with(LocalDensity.current) { RP_ICON_SIZE.roundToPx() }
    val image by produceState<CachedImage?>(null, iconPack, rp) { value = iconPack?.loadImage(rp, true, size) }
    when (val loaded = image) {
        is LoadedImage -> Image(loaded.image, null, Modifier.size(RP_ICON_SIZE))
        else -> RpIcon(rp.id)
    }
}
