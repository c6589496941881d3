/*
 * Provides two empty boxes for migration items, one of size 48 and one sized to RpIconKt's
 * RP_ICON_SIZE. Each box is a ComposableLambdaImpl kept in a static field and returned by a
 * key-named getter. Each body emits its box unless the caller marks nothing changed and the
 * composer is skipping.
 */
package app.pelvavo.ui.main;

import app.pelvavo.ui.common.RpIconKt;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ModifierFactory;
import unnamed.SlotLambdas;

// Composable lambdas of the migration placeholder items that capture no state.
public final class ComposableSingletons$MigrationPlaceholderItemsKt {
    public static final ComposableSingletons$MigrationPlaceholderItemsKt INSTANCE = new ComposableSingletons$MigrationPlaceholderItemsKt();

    /**
     * The negative key -478714471 appears as _478714471 in its getter name.
     */
    private static Function2 largePlaceholderLambda = new ComposableLambdaImpl(1265851525, false, new SlotLambdas((byte) 3));
    private static Function2 rpIconPlaceholderLambda = new ComposableLambdaImpl(-478714471, false, new SlotLambdas((byte) 4));

    public final Function2 getLambda$_478714471$app() {
        return rpIconPlaceholderLambda;
    }

    public final Function2 getLambda$1265851525$app() {
        return largePlaceholderLambda;
    }

    private static final Unit largePlaceholderItem$lambda$0(Composer composer, int changed) {
        Composer composerImpl = composer;
        // changed = 2 with a skipping composer skips; changed = 0 always emits the box.
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // An empty Box of size 48 takes up layout space without drawing anything.
            BoxKt.Box(ModifierFactory.size(Modifier.Companion, 48.0F), composerImpl, 0);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit largePlaceholderItem(Composer composer, int changed) {
        return largePlaceholderItem$lambda$0(composer, changed);
    }

    private static final Unit rpIconPlaceholder$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The size is read from RP_ICON_SIZE on each composition, so this box follows that
            // value.
            BoxKt.Box(ModifierFactory.size(Modifier.Companion, RpIconKt.getRP_ICON_SIZE()), composerImpl, 0);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit rpIconPlaceholder(Composer composer, int changed) {
        return rpIconPlaceholder$lambda$1(composer, changed);
    }
}
