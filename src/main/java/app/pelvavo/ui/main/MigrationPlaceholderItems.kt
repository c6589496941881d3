package app.pelvavo.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.pelvavo.ui.common.composableOf
import app.pelvavo.ui.common.composeWith
import app.pelvavo.ui.common.userLabel
import unnamed.MigrationPlaceholder
import unnamed.RowContentBuilder

/** An account from a migration that still needs a passkey on this device. */
@Composable
fun MigrationPlaceholderItem(
    placeholder: MigrationPlaceholder,
    display: PlaceholderRowDisplay,
    actions: PlaceholderRowActions,
    modifier: Modifier = Modifier,
) {
    val content = RowContentBuilder(0).also {
        it.item = placeholder
        it.display = display
        it.actions = actions.onOpen
        it.extra = Color.Unspecified
    }
    Box(modifier) {
        SwipeToDelete(onDelete = { actions.onDelete(placeholder) }) { composableOf<@Composable () -> Unit>(content)() }
    }
}

/** The placeholder row's content: the site and the account, queued for recreation. */
@Composable
fun MigrationPlaceholderRowContent(placeholder: MigrationPlaceholder, display: PlaceholderRowDisplay, onClick: () -> Unit, containerColor: Color) =
    SiteRow(
        placeholder.rp,
        display.preferRpName,
        "${userLabel(placeholder.userName, placeholder.displayName)} · Queued for recreation",
        onClick,
        containerColor,
    )

// RowContentBuilder's entries (its kinds 1 and 0): the row and its content, composed with the
// composer it is handed.

@Suppress("UNUSED_PARAMETER")
fun b(
    item: MigrationPlaceholder, display: PlaceholderRowDisplay, actions: PlaceholderRowActions, modifier: Modifier?,
    changedFlags: Int, defaults: Int, composer: Composer, force: Int,
) = composeWith(composer) { MigrationPlaceholderItem(item, display, actions, modifier ?: Modifier) }

@JvmName("d")
@Suppress("UNUSED_PARAMETER")
fun d(
    item: MigrationPlaceholder, display: PlaceholderRowDisplay, onClick: () -> Unit, containerColor: Color?,
    changedFlags: Int, defaults: Int, composer: Composer, force: Int,
) = composeWith(composer) { MigrationPlaceholderRowContent(item, display, onClick, containerColor ?: Color.Unspecified) }
