/*
 * Section contents of the app's screens, chosen by kind: 29 the help screen's intro section.
 */
package unnamed;

import app.pelvavo.ui.common.SectionScope;
import app.pelvavo.ui.main.ComposableSingletons$HelpScreenKt;

import kotlin.jvm.functions.Function1;

public final class SectionLambdas implements Function1<SectionScope, Object> {
    public final byte kind;

    public SectionLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SectionScope scope) {
        if (kind == 29) {
            return ComposableSingletons$HelpScreenKt.sectionContent(scope);
        }
        throw new IllegalStateException("SectionLambdas kind " + kind + " is not in the build");
    }
}
