/*
 * A one-argument function that casts its argument to SectionScope and passes it, with the toggles
 * field, to CreationOptionsSheetKt.togglesSection.
 */
package app.pelvavo.ui.createpasskey;

import app.pelvavo.ui.common.SectionScope;

import kotlin.jvm.functions.Function1;

public final class CreationSectionAction implements Function1 {
    public CreationToggles toggles;

    @Override
    public final Object invoke(Object obj) {
        return CreationOptionsSheetKt.togglesSection(this.toggles, (SectionScope) obj);
    }
}
