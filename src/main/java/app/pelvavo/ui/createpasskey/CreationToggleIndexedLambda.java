/*
 * A two-argument lambda that passes its toggles and captured changed value, with the composer and
 * the Integer flags, to CreationOptionsSheetKt.togglesListContent.
 */
package app.pelvavo.ui.createpasskey;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class CreationToggleIndexedLambda implements Function2 {
    public CreationToggles toggles;
    public int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return CreationOptionsSheetKt.togglesListContent(this.toggles, this.changed, (Composer) obj, (Integer) obj2);
    }
}
