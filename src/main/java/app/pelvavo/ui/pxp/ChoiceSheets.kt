/*
 * The choice sheets of a pxp session: a pending creation request shows the creation options
 * sheet and a pending account request the account picker, both at once if both wait. A choice
 * answers the request with the chosen value, a dismissal with null.
 */
package app.pelvavo.ui.pxp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.pelvavo.ui.createpasskey.CreationOptionsSheet
import unnamed.SvgArchiveLoader

/** Shows [choices]' pending requests; the account picker draws sites' icons from [iconPack]. */
@Composable
fun ChoiceSheets(choices: ChoiceRelay, iconPack: SvgArchiveLoader?) {
    val creation by choices.creationOptions.pending.collectAsState()
    creation?.let { pending ->
        CreationOptionsSheet(pending.request, { pending.response.complete(it) }, { pending.response.complete(null) })
    }
    val account by choices.accountChoice.pending.collectAsState()
    account?.let { pending ->
        AccountPickerSheet(pending.request, iconPack, { pending.response.complete(it) }, { pending.response.complete(null) })
    }
}
