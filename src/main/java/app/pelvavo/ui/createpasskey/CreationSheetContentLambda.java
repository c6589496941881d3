/*
 * A two-argument content lambda whose untyped first, second and third fields are read by kind: a
 * prompt, toggles and a callback for the options sheet, or a label, a toggle and a scope for a
 * single toggle row.
 */
package app.pelvavo.ui.createpasskey;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CreationSheetContentLambda implements Function2 {
    public String text;
    public Object first;
    public Object second;
    public Object third;
    public int changed;
    // Non-zero runs the options sheet content, zero runs a single toggle row.
    public final byte kind;

    public CreationSheetContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts run only at invoke time, so fields filled for the other kind fail there; for
        // example, kind 1 with a String in first throws ClassCastException.
        return kind != 0
                ? CreationOptionsSheetKt.optionsSheetContent((CreationOptionsPrompt) first, text, (CreationToggles) second, (Function1) third, changed, (Composer) obj,
                ((Integer) obj2).intValue())
                : CreationOptionsSheetKt.toggleRowContent(text, (String) first, (CreationToggle) second, (ColumnScope) third, changed, (Composer) obj,
                ((Integer) obj2).intValue());
    }
}
