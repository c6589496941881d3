/*
 * A no-argument callback that passes its toggle field to CreationOptionsSheetKt.onToggleClick and
 * returns the result.
 */
package app.pelvavo.ui.createpasskey;

import kotlin.jvm.functions.Function0;

public final class CreationToggleLambda implements Function0 {
    public CreationToggle toggle;

    @Override
    public final Object invoke() {
        return CreationOptionsSheetKt.onToggleClick(this.toggle);
    }
}
