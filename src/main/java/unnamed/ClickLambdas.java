/*
 * Click handlers of the app's screens, chosen by kind: 20 the help screen's intro item.
 */
package unnamed;

import app.pelvavo.ui.main.ComposableSingletons$HelpScreenKt;

import kotlin.jvm.functions.Function0;

public final class ClickLambdas implements Function0<Object> {
    public final byte kind;

    public ClickLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 20) {
            return ComposableSingletons$HelpScreenKt.introItemClick();
        }
        throw new IllegalStateException("ClickLambdas kind " + kind + " is not in the build");
    }
}
