package app.pelvavo.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Where an item stands in its section: its index among [count] items, which shapes its corners. */
class ItemScope(val index: Int, val count: Int)

/** Collects a section's items, each a composable lambda over its [ItemScope]. */
class SectionScope {
    internal val items = mutableListOf<Any>()

    fun item(content: Any) {
        items += content
    }
}

/** A titled group of items, drawn as one rounded block. */
@Composable
fun Section(title: String?, content: SectionScope.() -> Unit) {
    val scope = SectionScope().apply(content)
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        if (title != null) {
            Text(title, Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
        }
        scope.items.forEachIndexed { index, item ->
            composableOf<@Composable (ItemScope) -> Unit>(item)(ItemScope(index, scope.items.size))
        }
    }
}

// Section in the compiled form the first commit's Java calls it: the title and the content.
@Suppress("UNUSED_PARAMETER")
fun Section_hGBTI10(
    title: String?, modifier: Modifier?, header: Any?, spacing: Float, content: (SectionScope) -> Unit,
    composer: Composer, changed: Int, defaults: Int,
) = composeWith(composer) { Section(title, content) }
