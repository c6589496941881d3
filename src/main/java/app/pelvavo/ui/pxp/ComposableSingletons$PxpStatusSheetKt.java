/*
 * Keeps one shared instance of the close button's content lambda, which renders the text "Close".
 * The static field is built once when the class loads and returned by its getter, so every caller
 * gets the same object.
 */
package app.pelvavo.ui.pxp;

import unnamed.ButtonContentLambda;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import unnamed.TextKt;

public final class ComposableSingletons$PxpStatusSheetKt {
    public static final ComposableSingletons$PxpStatusSheetKt INSTANCE = new ComposableSingletons$PxpStatusSheetKt();
    private static Function3 lambda = new ComposableLambdaImpl(761446653, false, new ButtonContentLambda((byte) 21));

    public static Unit closeButton(RowScope $this$SettingsOutlinedButton, Composer composer, int $changed) {
        return closeButtonImpl($this$SettingsOutlinedButton, composer, $changed);
    }

    private static final Unit closeButtonImpl(RowScope $this$SettingsOutlinedButton, Composer composer, int $changed) {
        Composer $composer = composer;
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            // 262142 has bits 1 to 17 set and bit 0 clear, matching that only the first argument,
            // the label, carries a real value.
            TextKt.Text("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$761446653$app() {
        return lambda;
    }
}
