/*
 * Defines the single Unlock label lambda of the lock screen. It is stored once as a
 * ComposableLambdaImpl and fetched through its key-named getter, and its body emits the text
 * unless the composer can skip it.
 */
package app.pelvavo.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import unnamed.ScopedLambdas;
import unnamed.TextKt;

// Composable lambdas of the lock screen that capture no state.
public final class ComposableSingletons$LockScreenKt {
    public static final ComposableSingletons$LockScreenKt INSTANCE = new ComposableSingletons$LockScreenKt();

    /**
     * The negative key -731831343 appears as _731831343 in the getter's name.
     */
    private static Function3 unlockLambda = new ComposableLambdaImpl(-731831343, false, new ScopedLambdas((byte) 8));

    public final Function3 getLambda$_731831343$app() {
        return unlockLambda;
    }

    private static final Unit unlockLabel$lambda$0(RowScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        // A masked value of 16 together with a skipping composer means there is nothing to redo;
        // any other value, such as 0 or 17, emits the text.
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            TextKt.Text("Unlock", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit unlockLabel(RowScope scope, Composer composer, int changed) {
        return unlockLabel$lambda$0(scope, composer, changed);
    }
}
