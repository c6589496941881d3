/*
 * Passes its section field and the invocation's composer and changed values, cast to ny and
 * Integer, to helpSectionContent.
 */
package app.pelvavo.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Emits the content of a help section. */
public final class HelpSectionContentLambda implements Function2 {
    public HelpSection section;
    @Override public final Object invoke(Object composer, Object changed) {
        return HelpScreenKt.helpSectionContent(section, (Composer) composer, (Integer) changed);
    }
}
