package app.pelvavo.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.IconKt;
import unnamed.ScopedLambdas;
import unnamed.SlotLambdas;
import unnamed.TextKt;

// Composable lambdas of the status views that capture no state.
public final class ComposableSingletons$StatusViewsKt {
    public static final ComposableSingletons$StatusViewsKt INSTANCE = new ComposableSingletons$StatusViewsKt();

    /**
     * Two of the three keys are negative, and their getter names show an underscore in place of
     * the minus sign.
     */
    private static Function2 statusIconLambda = new ComposableLambdaImpl(-299353034, false, new SlotLambdas((byte) 29));
    private static Function3 understandLambda = new ComposableLambdaImpl(1980036162, false, new ScopedLambdas((byte) 20));
    private static Function3 openSettingsLambda = new ComposableLambdaImpl(-1771780230, false, new ScopedLambdas((byte) 21));

    public final Function3 getLambda$_1771780230$app() {
        return openSettingsLambda;
    }

    public final Function2 getLambda$_299353034$app() {
        return statusIconLambda;
    }

    public final Function3 getLambda$1980036162$app() {
        return understandLambda;
    }

    private static final Unit statusIcon$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The icon has no description; mask 12 sets bits 2 and 3, the positions of the null
            // and 0 arguments after it.
            IconKt.Icon(InfoKt.getInfo(Icons.Outlined.INSTANCE), null, null, 0L, composerImpl, 48, 12);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit statusIcon(Composer composer, int changed) {
        return statusIcon$lambda$1(composer, changed);
    }

    private static final Unit openSettingsLabel$lambda$2(RowScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        // A masked value of 16 with a skipping composer skips; any other value, such as 0, emits
        // the label.
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            TextKt.Text("Open Settings to enable", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit openSettingsLabel(RowScope scope, Composer composer, int changed) {
        return openSettingsLabel$lambda$2(scope, composer, changed);
    }

    private static final Unit understandLabel$lambda$3(RowScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        // Same skip test as the settings label; only the literal differs.
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            TextKt.Text("I understand", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit understandLabel(RowScope scope, Composer composer, int changed) {
        return understandLabel$lambda$3(scope, composer, changed);
    }
}
