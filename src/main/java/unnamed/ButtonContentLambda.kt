package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.pelvavo.ui.pxp.`ComposableSingletons$PxpStatusSheetKt`

/**
 * A button's content lambda, chosen by kind: 21 the "Close" label of the pxp status sheet's
 * button, the only kind ComposableSingletons$PxpStatusSheetKt creates.
 */
class ButtonContentLambda(@JvmField val kind: Byte) : (Any?, Composer, Int) -> Any? {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? =
        `ComposableSingletons$PxpStatusSheetKt`.closeButton(scope as RowScope, composer, changed)
}
