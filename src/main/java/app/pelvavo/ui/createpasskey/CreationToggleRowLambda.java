/*
 * A two-argument lambda that passes its toggle field, the composer and the Integer flags to
 * CreationOptionsSheetKt.toggleContent.
 */
package app.pelvavo.ui.createpasskey;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class CreationToggleRowLambda implements Function2 {
    public CreationToggle toggle;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return CreationOptionsSheetKt.toggleContent(this.toggle, (Composer) obj, (Integer) obj2);
    }
}
