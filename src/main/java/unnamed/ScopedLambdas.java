/*
 * Scoped composable lambdas of the app's screens, chosen by kind: 8 the lock screen's "Unlock"
 * label, 9 the main screen's empty-passkeys item, 20 the status views' "I understand" label, 21
 * their "Open Settings to enable" label.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.pelvavo.ui.main.ComposableSingletons$LockScreenKt;
import app.pelvavo.ui.main.ComposableSingletons$MainScreenKt;
import app.pelvavo.ui.main.ComposableSingletons$StatusViewsKt;

import kotlin.jvm.functions.Function3;

public final class ScopedLambdas implements Function3<Object, Composer, Integer, Object> {
    public final byte kind;

    public ScopedLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Composer composer, Integer changed) {
        switch (kind) {
            case 8:
                return ComposableSingletons$LockScreenKt.unlockLabel((RowScope) scope, composer, changed);
            case 9:
                return ComposableSingletons$MainScreenKt.emptyPasskeysContent((LazyItemScope) scope, composer, changed);
            case 20:
                return ComposableSingletons$StatusViewsKt.understandLabel((RowScope) scope, composer, changed);
            case 21:
                return ComposableSingletons$StatusViewsKt.openSettingsLabel((RowScope) scope, composer, changed);
            default:
                throw new IllegalStateException("ScopedLambdas kind " + kind + " is not in the build");
        }
    }
}
