package app.pelvavo.ui.createpasskey;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared by two composables: lambdaId 0 draws a toggle item and every other id draws a prompt
 * sheet. The untyped fields are cast to the types that id expects, so a mismatch throws
 * ClassCastException at invoke.
 */
public final class CreationPromptLambda implements Function2 {
    public int index;
    public final byte lambdaId;
    public String text;
    /** A String label or a CreationOptionsPrompt, depending on [lambdaId]. */
    public Object firstArg;
    /** A CreationToggle or CreationToggles, depending on [lambdaId]. */
    public Object secondArg;
    /** A ColumnScope or a selection callback, depending on [lambdaId]. */
    public Object thirdArg;

    public CreationPromptLambda(byte b) {
        this.lambdaId = b;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.lambdaId) {
            case 0:
                return CreationOptionsSheetKt.toggleItem(this.text, (String) this.firstArg, (CreationToggle) this.secondArg, (ColumnScope) this.thirdArg, this.index, (Composer) p0, (Integer) p1);
            default:
                return CreationOptionsSheetKt.promptSheet((CreationOptionsPrompt) this.firstArg, this.text, (CreationToggles) this.secondArg, (Function1) this.thirdArg, this.index, (Composer) p0, (Integer) p1);
        }
    }
}
