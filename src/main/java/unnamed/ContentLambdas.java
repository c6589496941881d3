/*
 * Content composable lambdas of the app's screens, chosen by kind: 8 the attestation dialog's
 * title, 9 the back button's arrow, 10 and 11 the editable row's cancel and rename icons, 13 and
 * 14 the help screen's title and intro, 27 the main screen's title,
 * 28 its app icon, 29 its settings icon.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import app.pelvavo.ui.common.ComposableSingletons$BackButtonKt;

import app.pelvavo.ui.main.ComposableSingletons$HelpScreenKt;
import app.pelvavo.ui.main.ComposableSingletons$EditableDetailRowKt;
import app.pelvavo.ui.main.ComposableSingletons$AttestationDialogKt;
import app.pelvavo.ui.main.ComposableSingletons$MainScreenKt;

import kotlin.jvm.functions.Function2;

public final class ContentLambdas implements Function2<Composer, Integer, Object> {
    public final byte kind;

    public ContentLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 27:
                return ComposableSingletons$MainScreenKt.titleLabel(composer, changed);
            case 28:
                return ComposableSingletons$MainScreenKt.appIconContent(composer, changed);
            case 29:
                return ComposableSingletons$MainScreenKt.settingsIcon(composer, changed);
            case 8:
                return ComposableSingletons$AttestationDialogKt.attestationCertificateLabel(composer, changed);
            case 9:
                return ComposableSingletons$BackButtonKt.composeBackIcon(composer, changed);
            case 10:
                return ComposableSingletons$EditableDetailRowKt.cancelRenameIcon(composer, changed);
            case 11:
                return ComposableSingletons$EditableDetailRowKt.renameIcon(composer, changed);
            case 13:
                return ComposableSingletons$HelpScreenKt.helpTitleLabel(composer, changed);
            case 14:
                return ComposableSingletons$HelpScreenKt.helpIntroText(composer, changed);
            default:
                throw new IllegalStateException("ContentLambdas kind " + kind + " is not in the build");
        }
    }
}
