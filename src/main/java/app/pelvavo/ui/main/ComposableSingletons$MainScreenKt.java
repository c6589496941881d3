/*
 * Keeps four composable lambdas used by the main screen: the title in its title colour, a settings
 * icon, the app icon, and an empty-passkeys message. Each is created once as a
 * ComposableLambdaImpl in a static field and returned by a getter named after its key. The
 * lazy-item lambda asks the composer whether its LazyItemScope changed before deciding to skip.
 * The other three decide from the caller's flags alone.
 */
package app.pelvavo.ui.main;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.pelvavo.ui.common.AppIconKt;
import app.pelvavo.ui.theme.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.ContentLambdas;
import unnamed.IconKt;
import unnamed.ModifierFactory;
import unnamed.PaddingKt;
import unnamed.ScopedLambdas;
import unnamed.TextKt;
import unnamed.ViewUtils;

// Composable lambdas of the main screen that capture no state.
public final class ComposableSingletons$MainScreenKt {
    public static final ComposableSingletons$MainScreenKt INSTANCE = new ComposableSingletons$MainScreenKt();

    /**
     * Fields are declared in a different order from the getters; each getter still returns the
     * field whose key matches its name.
     */
    private static Function2 settingsIconLambda = new ComposableLambdaImpl(220942170, false, new ContentLambdas((byte) 29));
    private static Function2 titleLambda = new ComposableLambdaImpl(1149866381, false, new ContentLambdas((byte) 27));
    private static Function3 emptyPasskeysLambda = new ComposableLambdaImpl(-783976647, false, new ScopedLambdas((byte) 9));
    private static Function2 iconLambda = new ComposableLambdaImpl(379132815, false, new ContentLambdas((byte) 28));

    public final Function2 getLambda$1149866381$app() {
        return titleLambda;
    }

    public final Function2 getLambda$220942170$app() {
        return settingsIconLambda;
    }

    public final Function2 getLambda$379132815$app() {
        return iconLambda;
    }

    public final Function3 getLambda$_783976647$app() {
        return emptyPasskeysLambda;
    }

    private static final Unit titleLabel$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // 262138 is 262142 with bit 2 also cleared, matching the third argument, the title
            // colour, which is the only value passed besides the text.
            TextKt.Text("Pelvavo", null, ColorKt.getTitleColor(composerImpl, 0), 0L, null,
                0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262138);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit titleLabel(Composer composer, int changed) {
        return titleLabel$lambda$1(composer, changed);
    }

    private static final Unit settingsIcon$lambda$3(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The icon is built once and cached.
            ImageVector imageVector = SettingsKt.getSettings(Icons.Filled.INSTANCE);
            IconKt.Icon(imageVector, "Settings", null, 0L, composerImpl, 48, 12);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit settingsIcon(Composer composer, int changed) {
        return settingsIcon$lambda$3(composer, changed);
    }

    private static final Unit iconContent$lambda$4(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The padding arguments 20 and 12 sit at the second and fourth positions with zeros
            // between them, and mask 10 sets bits 1 and 3, the two zero slots. The padded modifier
            // is then sized to 40.
            ViewUtils.drawIcon(
                AppIconKt.rememberAppIcon(false, composerImpl, 0, 1),
                ModifierFactory.size(PaddingKt.padding(Modifier.Companion, 20.0f, 0.0f, 12.0f, 0.0f, 10), 40.0F),
                composerImpl, 432
            );
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit appIconContent(Composer composer, int changed) {
        return iconContent$lambda$4(composer, changed);
    }

    private static final Unit emptyPasskeysContent$lambda$5(LazyItemScope scope, Composer composer, int changed) {
        // A null scope throws NullPointerException before the change check.
        scope.getClass();
        if ((changed & 6) == 0) {
            // Unknown scope state is resolved here: composer.changed records 4 if the scope
            // differs from last time and 2 if not, and that result feeds the skip test below.
            changed |= composer.changed(scope) ? 4 : 2;
        }
        Composer composerImpl = composer;
        if ((changed & 0x13) != 18 || !composerImpl.getSkipping()) {
            // fillParentMaxSize with fraction 1.0 makes the message take the full size of the lazy
            // list's viewport instead of only the size of its own content.
            StatusViewsKt.EmptyPasskeysMessage(scope.fillParentMaxSize(Modifier.Companion, 1.0f), composerImpl, 0, 0);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit emptyPasskeysContent(LazyItemScope scope, Composer composer, int changed) {
        return emptyPasskeysContent$lambda$5(scope, composer, changed);
    }
}
