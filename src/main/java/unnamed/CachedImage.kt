package unnamed

import androidx.compose.ui.graphics.ImageBitmap
import co.touchlab.kermit.Logger

/**
 * An icon pack's answer for one relying party, as SvgArchiveLoader caches it: a rendered icon
 * ([LoadedImage]), an entry that gives no image ([EmptyImage]), or no entry ([NotFound]).
 */
sealed interface CachedImage {
    object NotFound : CachedImage

    companion object {
        /** Renders the SVG entry [entryPath] of the pack [archiveName] into a [size] pixel square. */
        suspend fun decode(archiveName: String, entryPath: String, bytes: ByteArray, size: Int): CachedImage =
            renderSvgBitmap(SvgSource(archiveName), bytes, size, entryPath) as CachedImage
    }
}

class LoadedImage(val image: ImageBitmap) : CachedImage

object EmptyImage : CachedImage

/** The pack an SVG comes from; its logger, tagged with the pack's name, reports entries that don't parse. */
class SvgSource(name: String) {
    val logger = Logger(Logger.config, name)
}
