/*
 * A three-argument content lambda that chooses a CreationOptionsSheetKt function by kind and
 * passes the toggles field first, then the scope, the composer and the flags.
 */
package app.pelvavo.ui.createpasskey;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CreationSheetLambda implements Function3 {
    public CreationToggles toggles;
    // Selects which of the toggles content lambdas this instance runs.
    public final byte kind;

    public CreationSheetLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        CreationToggles toggles = this.toggles;
        Unit result;
        if (kind != 0) {
            ColumnScope scope = (ColumnScope) obj;
            Composer composer = (Composer) obj2;
            int intValue = (Integer) obj3;
            // Kind 0 runs the body, kind 1 the header, and every other value, such as 2, runs the
            // footer. For a non-zero kind, obj3 is unboxed into an int, so a null there throws.
            result = kind != 1 ? CreationOptionsSheetKt.togglesFooter(toggles, scope, composer, intValue) : CreationOptionsSheetKt.togglesHeader(toggles, scope, composer, intValue);
        } else {
            result = CreationOptionsSheetKt.togglesBody(toggles, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
        }
        return result;
    }
}
