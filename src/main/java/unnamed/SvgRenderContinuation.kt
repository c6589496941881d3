/*
 * Parses SVG bytes and draws them into a square ARGB_8888 bitmap whose side is size, returning
 * LoadedImage or EmptyImage. A parse failure, or a document without a root, is logged through the
 * holder's logger and ends in EmptyImage. A document without a viewBox gets
 * one built from its own size, so the content scales to fill the bitmap. The renderer's state and
 * stacks are set up by hand before render, and pushState and popState wrap the drawing.
 * collectFlows lets several concurrent collectors share one counter, so only the last one to
 * finish completes the collector.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.Log
import androidx.compose.ui.graphics.asImageBitmap
import co.touchlab.kermit.Severity
import com.caverock.androidsvg.SVG
import java.io.ByteArrayInputStream
import java.util.Stack
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

internal suspend fun renderSvgBitmap(
    holder: SvgSource,
    data: ByteArray,
    size: Int,
    name: String,
): Any? {
    // runCatching turns a thrown parse error into a failed result, so bad bytes give a log entry
    // and then EmptyImage instead of an exception. Reading the viewBox there does the same for a
    // document without a root.
    val parsed = runCatching { SVG.getFromInputStream(ByteArrayInputStream(data)).also { it.documentViewBox } }
    val error = parsed.exceptionOrNull()
    if (error != null) {
        val logger = holder.logger
        val tag = logger.tag
        // The message is written only when the priority check passes; otherwise the error is
        // dropped silently.
        if (logger.config.minSeverity <= Severity.Warn) {
            logger.processLog(Severity.Warn, tag, error, "couldn't parse $name")
        }
    }
    val svg = parsed.getOrNull()
    if (svg != null) {
        // androidsvg's document getters and setters throw IllegalArgumentException("SVG document
        // is empty") when the document has no root.
        val bounds = svg.documentViewBox
        if (bounds == null) {
            // Without a viewBox one is built from the document size; a document without a size gives no image
            // Each dimension is checked on its own, so a document of width 0 and height 30 still
            // yields EmptyImage.
            if (svg.documentWidth <= 0.0f) {
                return EmptyImage
            }
            if (svg.documentHeight <= 0.0f) {
                return EmptyImage
            }
            val documentWidth = svg.documentWidth
            val documentHeight = svg.documentHeight
            // For example, a 48 by 24 document gets the viewBox 0,0,48,24, which the renderer then
            // maps onto the size by size port.
            svg.setDocumentViewBox(0.0f, 0.0f, documentWidth, documentHeight)
        }
        val pixelSize = size.toFloat()
        // Fixing the root's width and height to size makes the port computed below cover the whole
        // bitmap; size 64 gives a 64 by 64 port.
        svg.documentWidth = pixelSize
        svg.documentHeight = pixelSize
        // Android's createBitmap throws for a side of zero or less, so size must be positive.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // renderToCanvas renders onto a port of the canvas's size. The renderer starts from a fresh
        // state with the default style, and a copy of that state is pushed as the base entry of the
        // state stack. pushState saves the state that was just set up, and popState after render
        // restores it. The root length is converted against the current port width, which is the
        // bitmap width here.
        svg.renderToCanvas(canvas)
        return LoadedImage(bitmap.asImageBitmap())
    }
    return EmptyImage
}
internal suspend fun collectFlows(
    sources: Array<Flow<Any?>>,
    index: Int,
    collecting: AtomicInteger,
    collector: SendChannel<Any?>,
){
    try {
        sources[index].collect(
            StateEmitter(
                index = index,
                collector = collector
            )
        )
    } finally {
        // The decrement is in finally, so a collector that throws or is cancelled still counts as
        // finished; with a counter of 3, only the third to finish calls complete.
        if (collecting.decrementAndGet() == 0) {
            collector.close()
        }
    }
}
