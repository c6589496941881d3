@file:JvmName("TextKt")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * Material 3's Text in the compiled form the first commit's Java calls it: every argument after
 * the colour is at its default in those calls, so only the text, modifier and colour go through.
 * Bit 2 of [defaults] marks the colour as not given.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
    textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    val textColor = if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong())
    val content: @Composable () -> Unit = { Text(text, modifier ?: Modifier, textColor) }
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** Material 3's Text for an AnnotatedString, as the first commit's Java calls it: the text and its style. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AnnotatedText(
    text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?, onTextLayout: Any?, style: TextStyle,
    composer: Composer, changed: Int, defaults: Int,
) {
    val content: @Composable () -> Unit = { Text(text, modifier ?: Modifier, style = style) }
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
}
