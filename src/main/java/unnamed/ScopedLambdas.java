/*
 * Scoped composable lambdas of the app's screens, chosen by kind: 8 the lock screen's "Unlock"
 * label.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.pelvavo.ui.main.ComposableSingletons$LockScreenKt;

import kotlin.jvm.functions.Function3;

public final class ScopedLambdas implements Function3<Object, Composer, Integer, Object> {
    public final byte kind;

    public ScopedLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Composer composer, Integer changed) {
        return ComposableSingletons$LockScreenKt.unlockLabel((RowScope) scope, composer, changed);
    }
}
