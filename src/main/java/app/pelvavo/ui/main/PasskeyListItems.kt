package app.pelvavo.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import app.pelvavo.ui.common.RpIcon
import app.pelvavo.ui.common.composableOf
import app.pelvavo.ui.common.composeWith
import app.pelvavo.ui.common.rpLabel
import app.pelvavo.ui.common.userLabel
import unnamed.PasskeyRecord
import unnamed.RelyingParty
import unnamed.RowContentBuilder
import unnamed.SvgArchiveLoader

/** One passkey's row; tapping it opens the passkey's details, a swipe asks to delete it. */
@Composable
fun PasskeyItem(record: PasskeyRecord, display: PasskeyRowDisplay, actions: PasskeyRowActions, modifier: Modifier = Modifier) {
    val content = RowContentBuilder(2).also {
        it.item = record
        it.display = display
        it.actions = { actions.onOpenDetails(record) }
        it.extra = Color.Unspecified
    }
    Box(modifier) {
        SwipeToDelete(onDelete = { actions.requestDeleteConfirmation(record) }) { composableOf<@Composable () -> Unit>(content)() }
    }
}

/** The row's content: the site's icon and label, and in the normal layout the account too. */
@Composable
fun PasskeyRowContent(record: PasskeyRecord, display: PasskeyRowDisplay, onClick: () -> Unit, containerColor: Color) =
    SiteRow(
        record.rp,
        display.preferRpName,
        if (display.compactView) null else userLabel(record.user.name, record.user.displayName),
        onClick,
        containerColor,
        display.iconPack,
    )

/** A row of the list: a site's icon and label, with [supporting] text under the label. */
@Composable
internal fun SiteRow(rp: RelyingParty, preferRpName: Boolean, supporting: String?, onClick: () -> Unit, containerColor: Color, iconPack: SvgArchiveLoader? = null) {
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        colors = ListItemDefaults.colors(containerColor = containerColor.takeOrElse { MaterialTheme.colorScheme.surface }),
        leadingContent = { RpIcon(rp, iconPack) },
        headlineContent = { Text(rpLabel(rp, preferRpName)) },
        supportingContent = supporting?.let { text -> { Text(text) } },
    )
}

// RowContentBuilder's entries (its kinds 3 and 2): the row and its content, composed with the
// composer it is handed.

@Suppress("UNUSED_PARAMETER")
fun e(
    item: PasskeyRecord, display: PasskeyRowDisplay, actions: PasskeyRowActions, modifier: Modifier?,
    changedFlags: Int, defaults: Int, composer: Composer, force: Int,
) = composeWith(composer) { PasskeyItem(item, display, actions, modifier ?: Modifier) }

@JvmName("l")
@Suppress("UNUSED_PARAMETER")
fun l(
    item: PasskeyRecord, display: PasskeyRowDisplay, onClick: () -> Unit, containerColor: Color?,
    changedFlags: Int, defaults: Int, composer: Composer, force: Int,
) = composeWith(composer) { PasskeyRowContent(item, display, onClick, containerColor ?: Color.Unspecified) }
