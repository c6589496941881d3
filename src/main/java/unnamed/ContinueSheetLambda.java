/*
 * The creation options sheet's scoped composable lambda, chosen by kind: 5 the "Continue" label of
 * its button, the only kind ComposableSingletons$CreationOptionsSheetKt creates.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.pelvavo.ui.createpasskey.ComposableSingletons$CreationOptionsSheetKt;

import kotlin.jvm.functions.Function3;

public final class ContinueSheetLambda implements Function3<Object, Composer, Integer, Object> {
    public final byte kind;

    public ContinueSheetLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Composer composer, Integer changed) {
        return ComposableSingletons$CreationOptionsSheetKt.lambdaContent((RowScope) scope, composer, changed);
    }
}
