/*
 * Collects ten composable lambdas for the passkey details screen: text labels, three icons, detail
 * rows for the algorithm and for an authenticator load failure, and a notice for an invalidated
 * key. invalidatedNotice builds its content from two other lambdas of this class, infoIconLambda
 * as the leading icon and invalidatedKeyWarningLambda as the body, inside a container with the
 * theme's error colours. The detail rows pass their LazyItemScope on to
 * PasskeyDetailsScreenKt.DetailRow and forward its change state with it. The open-in-new vector is
 * traced from a path on first use and cached in UiUtils, while the other two icons come from the
 * Material icons library.
 */
package app.pelvavo.ui.main;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.ContainerKt;
import unnamed.IconKt;
import unnamed.ScopedLambdas;
import unnamed.SlotLambdas;
import unnamed.TextKt;
import unnamed.UiUtils;

// Composable lambdas of the passkey details screen that capture no state.
public final class ComposableSingletons$PasskeyDetailsScreenKt {
    public static final ComposableSingletons$PasskeyDetailsScreenKt INSTANCE = new ComposableSingletons$PasskeyDetailsScreenKt();

    /**
     * The fields follow neither key order nor getter order; only the key in each getter's name
     * ties it to its field.
     */
    private static Function2 attestationLambda = new ComposableLambdaImpl(1017026235, false, new SlotLambdas((byte) 12));
    private static Function2 invalidatedKeyWarningLambda = new ComposableLambdaImpl(639020082, false, new SlotLambdas((byte) 11));
    private static Function3 authenticatorsLoadErrorLambda = new ComposableLambdaImpl(1509161483, false, new ScopedLambdas((byte) 15));
    private static Function2 nonDiscoverableLambda = new ComposableLambdaImpl(1649167057, false, new SlotLambdas((byte) 9));
    private static Function3 algorithmLambda = new ComposableLambdaImpl(265435170, false, new ScopedLambdas((byte) 16));
    private static Function3 invalidatedNoticeLambda = new ComposableLambdaImpl(1438370300, false, new ScopedLambdas((byte) 14));
    private static Function2 openInNewIconLambda = new ComposableLambdaImpl(1742843080, false, new SlotLambdas((byte) 13));
    private static Function2 detailIconLambda = new ComposableLambdaImpl(1305258727, false, new SlotLambdas((byte) 8));
    private static Function2 infoIconLambda = new ComposableLambdaImpl(225874652, false, new SlotLambdas((byte) 10));
    private static Function3 authenticatorsErrorLambda = new ComposableLambdaImpl(147948856, false, new ScopedLambdas((byte) 17));

    public final Function2 getLambda$1017026235$app() {
        return attestationLambda;
    }

    public final Function2 getLambda$1305258727$app() {
        return detailIconLambda;
    }

    public final Function3 getLambda$1438370300$app() {
        return invalidatedNoticeLambda;
    }

    public final Function3 getLambda$147948856$app() {
        return authenticatorsErrorLambda;
    }

    public final Function3 getLambda$1509161483$app() {
        return authenticatorsLoadErrorLambda;
    }

    public final Function2 getLambda$1649167057$app() {
        return nonDiscoverableLambda;
    }

    public final Function2 getLambda$1742843080$app() {
        return openInNewIconLambda;
    }

    public final Function2 getLambda$225874652$app() {
        return infoIconLambda;
    }

    public final Function3 getLambda$265435170$app() {
        return algorithmLambda;
    }

    public final Function2 getLambda$639020082$app() {
        return invalidatedKeyWarningLambda;
    }

    private static final Unit attestationLabel$lambda$0(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            TextKt.Text("Attestation", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit attestationLabel(Composer composer, int changed) {
        return attestationLabel$lambda$0(composer, changed);
    }

    private static final Unit detailIcon$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The arrow has no content description (null) and is the auto-mirrored variant, which
            // flips in right-to-left layouts.
            IconKt.Icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, composerImpl, 48, 12);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit detailIcon(Composer composer, int changed) {
        return detailIcon$lambda$1(composer, changed);
    }

    private static final Unit algorithmRow$lambda$2(LazyItemScope scope, Composer composer, int changed) {
        scope.getClass();
        // Unknown scope state is filled in here with 4 for a changed scope or 2 for an unchanged
        // one, so the value forwarded below is settled.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        Composer composerImpl = composer;
        if ((changed & 0x13) != 18 || !composerImpl.getSkipping()) {
            // The scope's state bits move from 1–3 to 7–9, its slot as the third argument, and
            // 0x36 marks both literal strings. With changed = 20, (20 << 6) & 0x380 = 256 and 256
            // | 0x36 = 310; shift binds tighter than &, and & tighter than |. Mask 24 sets bits 3
            // and 4, the two null arguments.
            PasskeyDetailsScreenKt.DetailRow("Algorithm", "HmacSHA256", scope, null, null, composerImpl, changed << 6 & 0x380 | 0x36, 24);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit algorithmRow(LazyItemScope scope, Composer composer, int changed) {
        return algorithmRow$lambda$2(scope, composer, changed);
    }

    private static final Unit authenticatorsLoadErrorRow$lambda$3(LazyItemScope scope, Composer composer, int changed) {
        scope.getClass();
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        Composer composerImpl = composer;
        if ((changed & 0x13) != 18 || !composerImpl.getSkipping()) {
            // Shows a fixed failure text in place of authenticator data, with the same flag
            // arithmetic as the algorithm row.
            PasskeyDetailsScreenKt.DetailRow("Authenticators", "Failed to load data.", scope, null, null, composerImpl, changed << 6 & 0x380 | 0x36, 24);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit authenticatorsLoadErrorRow(LazyItemScope scope, Composer composer, int changed) {
        return authenticatorsLoadErrorRow$lambda$3(scope, composer, changed);
    }

    private static final Unit authenticatorsErrorRow$lambda$4(LazyItemScope scope, Composer composer, int changed) {
        scope.getClass();
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        Composer composerImpl = composer;
        if ((changed & 0x13) != 18 || !composerImpl.getSkipping()) {
            // Makes the same call as authenticatorsLoadErrorRow, so both lambdas render an
            // identical row under different keys.
            PasskeyDetailsScreenKt.DetailRow("Authenticators", "Failed to load data.", scope, null, null, composerImpl, changed << 6 & 0x380 | 0x36, 24);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit authenticatorsErrorRow(LazyItemScope scope, Composer composer, int changed) {
        return authenticatorsErrorRow$lambda$4(scope, composer, changed);
    }

    private static final Unit nonDiscoverableLabel$lambda$5(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            TextKt.Text("Non-discoverable passkey", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit nonDiscoverableLabel(Composer composer, int changed) {
        return nonDiscoverableLabel$lambda$5(composer, changed);
    }

    private static final Unit infoIcon$lambda$6(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The same outlined info icon as the status views' icon, also without a description.
            IconKt.Icon(InfoKt.getInfo(Icons.Outlined.INSTANCE), null, null, 0L, composerImpl, 48, 12);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit infoIcon(Composer composer, int changed) {
        return infoIcon$lambda$6(composer, changed);
    }

    private static final Unit invalidatedNotice$lambda$7(LazyItemScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        // changed is not updated from the scope: the scope is only null-checked and never reaches
        // Container.
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            Function2 leadingIcon = infoIconLambda;
            // A transparent container; the text and the icon take the theme's error color.
            ContainerKt.Container(null, false, leadingIcon, null, null, null, null,
                UiUtils.errorColors(composerImpl, 0),
                null, null, invalidatedKeyWarningLambda, composerImpl, 384, 1787);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit invalidatedNotice(LazyItemScope scope, Composer composer, int changed) {
        return invalidatedNotice$lambda$7(scope, composer, changed);
    }

    private static final Unit openInNewIcon$lambda$8(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The icon is built once and cached.
            ImageVector imageVector = UiUtils.openInNewIcon;
            if (imageVector == null) {
                // Of the vectors built here, only this one mirrors, in line with the AutoMirrored
                // prefix in its name.
                PathBuilder pathBuilder = new PathBuilder();
                // First subpath: a box outline with a gap at the top right.
                // horizontalLineToRelative(7) from (5, 5) reaches (12, 5), and verticalLineTo(3)
                // then climbs to (12, 3).
                pathBuilder.moveTo(19.0F, 19.0F);
                pathBuilder.horizontalLineTo(5.0F);
                pathBuilder.verticalLineTo(5.0F);
                pathBuilder.horizontalLineToRelative(7.0F);
                pathBuilder.verticalLineTo(3.0F);
                pathBuilder.horizontalLineTo(5.0F);
                // The end offset (-2, 2) rounds the corner from (5, 3) to (3, 5).
                pathBuilder.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                pathBuilder.verticalLineToRelative(14.0F);
                pathBuilder.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                pathBuilder.horizontalLineToRelative(14.0F);
                pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                pathBuilder.verticalLineToRelative(-7.0F);
                pathBuilder.horizontalLineToRelative(-2.0F);
                pathBuilder.verticalLineToRelative(7.0F);
                pathBuilder.close();
                // Second subpath, the arrow: from (14, 3) it moves to (14, 5), right by 3.59 to
                // (17.59, 5), then by (-9.83, 9.83) to (7.76, 14.83).
                pathBuilder.moveTo(14.0F, 3.0F);
                pathBuilder.verticalLineToRelative(2.0F);
                pathBuilder.horizontalLineToRelative(3.59F);
                pathBuilder.lineToRelative(-9.83F, 9.83F);
                pathBuilder.lineToRelative(1.41F, 1.41F);
                pathBuilder.lineTo(19.0F, 6.41F);
                pathBuilder.verticalLineTo(10.0F);
                pathBuilder.horizontalLineToRelative(2.0F);
                pathBuilder.verticalLineTo(3.0F);
                pathBuilder.horizontalLineToRelative(-7.0F);
                pathBuilder.close();
                imageVector = UiUtils.filledIcon("AutoMirrored.Filled.OpenInNew", true, pathBuilder.getNodes());
                UiUtils.openInNewIcon = imageVector;
            }
            IconKt.Icon(imageVector, "Open RP or app", null, 0L, composerImpl, 48, 12);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit openInNewIcon(Composer composer, int changed) {
        return openInNewIcon$lambda$8(composer, changed);
    }

    private static final Unit invalidatedKeyWarning$lambda$9(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The whole warning is one fixed sentence; it appears as the body of
            // invalidatedNotice's error-coloured container.
            TextKt.Text("Permanently invalidated! Did you change your biometrics enrollment or disable the lock screen? This key needs to be recreated!", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit invalidatedKeyWarning(Composer composer, int changed) {
        return invalidatedKeyWarning$lambda$9(composer, changed);
    }
}
