/*
 * Content composable lambdas of the app's screens, chosen by kind: 27 the main screen's title,
 * 28 its app icon, 29 its settings icon.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import app.pelvavo.ui.main.ComposableSingletons$MainScreenKt;

import kotlin.jvm.functions.Function2;

public final class ContentLambdas implements Function2<Composer, Integer, Object> {
    public final byte kind;

    public ContentLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 27:
                return ComposableSingletons$MainScreenKt.titleLabel(composer, changed);
            case 28:
                return ComposableSingletons$MainScreenKt.appIconContent(composer, changed);
            case 29:
                return ComposableSingletons$MainScreenKt.settingsIcon(composer, changed);
            default:
                throw new IllegalStateException("ContentLambdas kind " + kind + " is not in the build");
        }
    }
}
