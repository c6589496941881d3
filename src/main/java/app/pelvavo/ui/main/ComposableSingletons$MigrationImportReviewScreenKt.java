/*
 * Holds seven composable lambdas for the migration import review screen: a top app bar, its Import
 * title and leading app icon, two RowScope labels reading Cancel and Import, and two lazy-item
 * section headings. topBar builds the app bar from two other lambdas of this class,
 * importLabelLambda and smallAppIconLambda, read from their static fields. The section headings go
 * through MigrationImportReviewScreenKt.ReviewSectionLabel, while the other bodies emit text or
 * the icon directly. Every body skips when the caller's flags mark nothing changed and the
 * composer is skipping.
 */
package app.pelvavo.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import app.pelvavo.ui.common.AppIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.AppBarKt;
import unnamed.ModifierFactory;
import unnamed.PaddingKt;
import unnamed.ScopedLambdas;
import unnamed.SlotLambdas;
import unnamed.TextKt;
import unnamed.ViewUtils;

// Composable lambdas of the migration import review screen that capture no state.
public final class ComposableSingletons$MigrationImportReviewScreenKt {
    public static final ComposableSingletons$MigrationImportReviewScreenKt INSTANCE = new ComposableSingletons$MigrationImportReviewScreenKt();

    /**
     * topBar reads importLabelLambda and smallAppIconLambda only when it runs, and by then class
     * initialisation has set all seven fields.
     */
    private static Function2 importLabelLambda = new ComposableLambdaImpl(844959784, false, new SlotLambdas((byte) 0));
    private static Function2 smallAppIconLambda = new ComposableLambdaImpl(-9579674, false, new SlotLambdas((byte) 1));
    private static Function3 confirmImportLambda = new ComposableLambdaImpl(2051111809, false, new ScopedLambdas((byte) 11));
    private static Function2 topBarLambda = new ComposableLambdaImpl(761321836, false, new SlotLambdas((byte) 2));
    private static Function3 cancelLambda = new ComposableLambdaImpl(1198149251, false, new ScopedLambdas((byte) 10));
    private static Function3 queuedForRecreationLambda = new ComposableLambdaImpl(1773353031, false, new ScopedLambdas((byte) 12));
    private static Function3 skippedDuplicatesLambda = new ComposableLambdaImpl(1600002608, false, new ScopedLambdas((byte) 13));

    public final Function2 getLambda$844959784$app() {
        return importLabelLambda;
    }

    /**
     * The negative key -9579674 appears as _9579674 in this getter's name.
     */
    public final Function2 getLambda$_9579674$app() {
        return smallAppIconLambda;
    }

    public final Function2 getLambda$761321836$app() {
        return topBarLambda;
    }

    public final Function3 getLambda$1198149251$app() {
        return cancelLambda;
    }

    public final Function3 getLambda$1600002608$app() {
        return skippedDuplicatesLambda;
    }

    public final Function3 getLambda$1773353031$app() {
        return queuedForRecreationLambda;
    }

    public final Function3 getLambda$2051111809$app() {
        return confirmImportLambda;
    }

    private static final Unit smallAppIcon$lambda$0(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // A smaller icon than the main screen's: padding 24 and 16 at the second and fourth
            // positions, mask 10 marking the two zero slots, then a size of 24.
            ViewUtils.drawIcon(AppIconKt.rememberAppIcon(false, composerImpl, 0, 1), ModifierFactory.size(PaddingKt.padding(Modifier.Companion, 24.0f, 0.0f, 16.0f, 0.0f, 10), 24.0F), composerImpl, 432);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit smallAppIcon(Composer composer, int changed) {
        return smallAppIcon$lambda$0(composer, changed);
    }

    private static final Unit topBar$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // 390 is 6 + 384, the 0b011 pattern at bits 1–3 and again at bits 7–9, the slots of
            // the first and third arguments, which are both shared lambdas. 506 clears bits 0 and
            // 2 for those same two positions and sets bits 1 and 3 through 8.
            AppBarKt.TopAppBar(importLabelLambda, null, smallAppIconLambda, null, 0.0F, null, null, null, composerImpl, 390, 506);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit topBar(Composer composer, int changed) {
        return topBar$lambda$1(composer, changed);
    }

    private static final Unit importLabel$lambda$2(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // Same text as confirmImportLabel, but it takes no scope, which is the form topBar
            // passes to TopAppBar as its title.
            TextKt.Text("Import", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit importLabel(Composer composer, int changed) {
        return importLabel$lambda$2(composer, changed);
    }

    private static final Unit cancelLabel$lambda$3(RowScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        // A masked value of 16 with a skipping composer skips; changed = 17 or 0 emits the Cancel
        // text.
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            TextKt.Text("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit cancelLabel(RowScope scope, Composer composer, int changed) {
        return cancelLabel$lambda$3(scope, composer, changed);
    }

    private static final Unit confirmImportLabel$lambda$4(RowScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            // There are two lambdas for the same word because this one needs a RowScope receiver
            // and the title lambda takes none.
            TextKt.Text("Import", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit confirmImportLabel(RowScope scope, Composer composer, int changed) {
        return confirmImportLabel$lambda$4(scope, composer, changed);
    }

    private static final Unit skippedDuplicatesLabel$lambda$5(LazyItemScope scope, Composer composer, int changed) {
        // The scope is only null-checked; changed is not updated from composer.changed, so
        // skipping here relies on the caller's bits alone.
        scope.getClass();
        Composer composerImpl = composer;
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            // ReviewSectionLabel gets 6 as its flags for the literal heading, the same value Text
            // receives for literals in the other bodies.
            MigrationImportReviewScreenKt.ReviewSectionLabel("Skipped duplicates", composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit skippedDuplicatesLabel(LazyItemScope scope, Composer composer, int changed) {
        return skippedDuplicatesLabel$lambda$5(scope, composer, changed);
    }

    private static final Unit queuedForRecreationLabel$lambda$6(LazyItemScope scope, Composer composer, int changed) {
        scope.getClass();
        Composer composerImpl = composer;
        // Same skip test and same heading call as the skipped-duplicates label, with a different
        // literal.
        if ((changed & 0x11) != 16 || !composerImpl.getSkipping()) {
            MigrationImportReviewScreenKt.ReviewSectionLabel("Queued for recreation", composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit queuedForRecreationLabel(LazyItemScope scope, Composer composer, int changed) {
        return queuedForRecreationLabel$lambda$6(scope, composer, changed);
    }
}
