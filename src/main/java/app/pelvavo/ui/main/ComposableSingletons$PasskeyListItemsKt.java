/*
 * Provides two empty boxes for passkey list items, one of size 48 and one sized to RP_ICON_SIZE,
 * matching the pair kept for migration items. Each is a ComposableLambdaImpl in a static field,
 * returned by a getter named after its key. Each body emits its box unless the caller marks
 * nothing changed while the composer is skipping.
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

// Composable lambdas of the passkey list items that capture no state.
public final class ComposableSingletons$PasskeyListItemsKt {
    public static final ComposableSingletons$PasskeyListItemsKt INSTANCE = new ComposableSingletons$PasskeyListItemsKt();

    /**
     * The negative key -1073716875 appears as _1073716875 in its getter name.
     */
    private static Function2 largeListPlaceholderLambda = new ComposableLambdaImpl(-1073716875, false, new SlotLambdas((byte) 14));
    private static Function2 rpIconListPlaceholderLambda = new ComposableLambdaImpl(1843755595, false, new SlotLambdas((byte) 15));

    public final Function2 getLambda$_1073716875$app() {
        return largeListPlaceholderLambda;
    }

    public final Function2 getLambda$1843755595$app() {
        return rpIconListPlaceholderLambda;
    }

    private static final Unit rpIconListPlaceholder$lambda$0(Composer composer, int changed) {
        Composer composerImpl = composer;
        // changed = 2 with a skipping composer skips; changed = 0 gives 0 after masking, so the
        // box is emitted.
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // Reads RP_ICON_SIZE each time it composes, so the box follows that value.
            BoxKt.Box(ModifierFactory.size(Modifier.Companion, RpIconKt.getRP_ICON_SIZE()), composerImpl, 0);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit rpIconListPlaceholder(Composer composer, int changed) {
        return rpIconListPlaceholder$lambda$0(composer, changed);
    }

    private static final Unit largeListPlaceholder$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // A fixed box of size 48, the same size as the large migration placeholder.
            BoxKt.Box(ModifierFactory.size(Modifier.Companion, 48.0F), composerImpl, 0);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit largeListPlaceholder(Composer composer, int changed) {
        return largeListPlaceholder$lambda$1(composer, changed);
    }
}
