/*
 * Holds the shared composable lambdas of the attestation dialog: two labels that run in a RowScope
 * and one that takes no scope, each showing a fixed string. Each lambda is wrapped once in a
 * ComposableLambdaImpl, stored in a static field and handed out through a getter whose name
 * carries the same key. Each public static label method forwards to a private body. That body
 * either emits a Text or, when the caller's flags say nothing changed and the composer is
 * skipping, jumps past its group.
 */
package app.pelvavo.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.ContentLambdas;
import unnamed.ScopedLambdas;
import unnamed.TextKt;

// Composable lambdas of the attestation dialog that capture no state.
public final class ComposableSingletons$AttestationDialogKt {
    /**
     * Shared instance through which callers reach the getters; the lambdas themselves live in the
     * static fields below, not in this object.
     */
    public static final ComposableSingletons$AttestationDialogKt INSTANCE = new ComposableSingletons$AttestationDialogKt();

    /**
     * Each field pairs a fixed integer key with a lambda body, and the key reappears in the
     * matching getter's name: 411861868 here is returned by getLambda$411861868$app.
     */
    private static Function3 saveToFileLambda = new ComposableLambdaImpl(411861868, false, new ScopedLambdas((byte) 3));
    private static Function2 attestationCertificateLambda = new ComposableLambdaImpl(404115822, false, new ContentLambdas((byte) 8));
    private static Function3 copyLambda = new ComposableLambdaImpl(1655678563, false, new ScopedLambdas((byte) 4));

    public final Function3 getLambda$411861868$app() {
        return saveToFileLambda;
    }

    public final Function2 getLambda$404115822$app() {
        return attestationCertificateLambda;
    }

    public final Function3 getLambda$1655678563$app() {
        return copyLambda;
    }

    /**
     * Dereferencing scope throws NullPointerException on a null receiver before any composition
     * work; the scope is otherwise unused.
     */
    private static final Unit saveToFileLabel$lambda$0(RowScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        // Mask 0x11 keeps bits 0 and 4. With changed = 16 and a skipping composer the body is
        // skipped; with 17 or 0 the masked value is not 16, so the text is emitted again.
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            // In 262142 bits 1 through 17 are set and bit 0 is clear; only the first argument, the
            // text, carries a value, and every later argument is null or zero.
            TextKt.Text("Save to file", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
            return Unit.INSTANCE;
        }
        // skipToGroupEnd moves the composer past this group's recorded content, so what was
        // composed earlier stays in place.
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit saveToFileLabel(RowScope scope, Composer composer, int changed) {
        return saveToFileLabel$lambda$0(scope, composer, changed);
    }

    private static final Unit attestationCertificateLabel$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        // Without a scope parameter the mask is 3: changed = 2 with a skipping composer skips,
        // while changed = 0 gives 0, not 2, so the text is always drawn.
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            TextKt.Text("Attestation certificate", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit attestationCertificateLabel(Composer composer, int changed) {
        return attestationCertificateLabel$lambda$1(composer, changed);
    }

    private static final Unit copyLabel$lambda$2(RowScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            TextKt.Text("Copy", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit copyLabel(RowScope scope, Composer composer, int changed) {
        return copyLabel$lambda$2(scope, composer, changed);
    }
}
