/*
 * Provides the composable pieces of the help screen. helpScreenContent builds a scrollable column
 * node by hand, setting its measure policy, composition locals, key hash and modifier before
 * composing children into it. Those children are an about section, a section whose content lambda
 * is remembered once, and one view per entry of HELP_SECTIONS. sectionContent adds introItemLambda
 * to a SectionScope, and introItem renders helpIntroLambda inside a clickable container with a
 * remembered click handler. Text bodies show the Help title and the intro formatted from
 * HELP_INTRO, and all lambda wrappers sit in static fields behind key-named getters.
 */
package app.pelvavo.ui.main;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.pelvavo.ui.common.ItemScope;
import app.pelvavo.ui.common.SectionKt;
import app.pelvavo.ui.common.SectionScope;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.ClickLambdas;
import unnamed.ComposeNodeSetters;
import unnamed.ContainerKt;
import unnamed.ContentLambdas;
import unnamed.ModifierFactory;
import unnamed.ModifierUtils;
import unnamed.PaddingKt;
import unnamed.ScopedLambdas;
import unnamed.SectionLambdas;
import unnamed.TextKt;
import unnamed.UiUtils;
import unnamed.Updater;

// Composable lambdas of the help screen that capture no state.
public final class ComposableSingletons$HelpScreenKt {
    public static final ComposableSingletons$HelpScreenKt INSTANCE = new ComposableSingletons$HelpScreenKt();

    /**
     * sectionContent reads introItemLambda and introItem reads helpIntroLambda; static
     * initialisation sets all four fields before any static method of this class can run.
     */
    private static Function3 introItemLambda = new ComposableLambdaImpl(-1001689844, false, new ScopedLambdas((byte) 6));
    private static Function2 helpTitleLambda = new ComposableLambdaImpl(-1662023027, false, new ContentLambdas((byte) 13));
    private static Function3 helpScreenLambda = new ComposableLambdaImpl(1759176904, false, new ScopedLambdas((byte) 7));
    private static Function2 helpIntroLambda = new ComposableLambdaImpl(585445873, false, new ContentLambdas((byte) 14));

    public final Function3 getLambda$_1001689844$app() {
        return introItemLambda;
    }

    public final Function2 getLambda$_1662023027$app() {
        return helpTitleLambda;
    }

    public final Function3 getLambda$1759176904$app() {
        return helpScreenLambda;
    }

    public final Function2 getLambda$585445873$app() {
        return helpIntroLambda;
    }

    private static final Unit helpScreenContent$lambda$2(PaddingValues screenScope, Composer composer, int changed) {
        // Throws NullPointerException on null padding before the change check.
        screenScope.getClass();
        // Bits 1 and 2 hold the padding's state; when both are 0 the caller left it unknown, so
        // composer.changed compares it with the last value and records 4 for changed or 2 for
        // same.
        if ((changed & 6) == 0) {
            changed |= composer.changed(screenScope) ? 4 : 2;
        }
        Composer composerImpl = composer;
        // changed = 16 with unchanged padding becomes 18, and 18 & 0x13 = 18 lets a skipping
        // composer skip; changed padding gives 20, whose masked value 16 forces the column to be
        // rebuilt.
        if ((changed & 0x13) != 18 || !composerImpl.getSkipping()) {
            // Scrollable column, padded by the enclosing screen.
            Modifier modifier = PaddingKt.columnPadding(
                ModifierUtils.verticalScroll(ModifierFactory.FillMaxSize, ModifierUtils.rememberScrollState(composerImpl)),
                screenScope
            );
            // The policy stacks children from the top with start alignment; it is computed before
            // the node is opened so it can be set as soon as the node exists.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                ModifierUtils.TopArrangement, ComposeNodeSetters.StartAlignment, composerImpl, 0
            );
            // The compound key hash is a long; Long.hashCode folds its upper and lower halves into
            // the int that is boxed and set on the node below.
            int hashCode = Long.hashCode(composerImpl.getCompoundKeyHash());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = UiUtils.materializeModifier(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            // startReusableNode opens the node group that endNode closes. Between them,
            // getInserting decides whether a new node is created or the one from the previous
            // composition is reused.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(ComposeNodeSetters.Constructor);
            } else {
                composerImpl.useNode();
            }
            // Each Updater.set writes one property onto the current node, so these calls must come
            // after createNode or useNode.
            Updater.set(composerImpl, ComposeNodeSetters.SetMeasurePolicy, measurePolicy);
            Updater.set(composerImpl, ComposeNodeSetters.SetCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            Updater.set(composerImpl, ComposeNodeSetters.SetCompositeKeyHash, keyHash);
            Updater.set(composerImpl, ComposeNodeSetters.SetModifier, materializedModifier);
            // Everything composed from here until endNode becomes a child of this column, in call
            // order: the about section, the intro section, then the help sections.
            HelpScreenKt.AboutSection(composerImpl, 0);
            // On the first pass the slot holds the Empty marker, so the section content lambda is
            // built and stored; later passes get the same instance back, and Section receives an
            // identical object each time.
            Object rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SectionLambdas((byte) 29);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            SectionKt.Section_hGBTI10(null, null, null, 0.0f, (Function1) rememberedValue, composerImpl, 24582, 14);
            // The loop runs inside a replace group keyed 1015578189, which holds one child per
            // HELP_SECTIONS entry; an empty list leaves the group empty and the column with only
            // its first two children.
            composerImpl.startReplaceGroup(1015578189);
            Iterator it = HelpScreenKt.HELP_SECTIONS.iterator();
            while (it.hasNext()) {
                HelpScreenKt.HelpSectionView((HelpSection) it.next(), composerImpl, 0);
            }
            // Close the replace group, then the column node.
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit helpScreenContent(PaddingValues screenScope, Composer composer, int changed) {
        return helpScreenContent$lambda$2(screenScope, composer, changed);
    }

    private static final Unit sectionContent$lambda$3(SectionScope scope) {
        // A null scope throws NullPointerException before any item is added.
        scope.getClass();
        // Adds one item whose content is introItemLambda; this call runs whenever the section
        // invokes its content lambda.
        scope.item(introItemLambda);
        return Unit.INSTANCE;
    }

    public static Unit sectionContent(SectionScope scope) {
        return sectionContent$lambda$3(scope);
    }

    private static final Unit helpTitleLabel$lambda$4(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            TextKt.Text("Help", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit helpTitleLabel(Composer composer, int changed) {
        return helpTitleLabel$lambda$4(composer, changed);
    }

    private static final Unit helpIntroText$lambda$5(Composer composer, int changed) {
        Composer composerImpl = composer;
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // formattedText turns HELP_INTRO into annotated text, which is drawn in the bodyMedium
            // style from the MaterialTheme typography.
            TextKt.AnnotatedText(
                HelpScreenKt.formattedText(HelpScreenKt.HELP_INTRO, composerImpl, 6), null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                null, null, MaterialTheme.INSTANCE.getTypography(composerImpl, 0).getBodyMedium(), composerImpl, 0, 262142
            );
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit helpIntroText(Composer composer, int changed) {
        return helpIntroText$lambda$5(composer, changed);
    }

    private static final Unit introItem$lambda$1(ItemScope scope, Composer composer, int changed) {
        scope.getClass();
        // Same scope check as the column: unknown state bits are filled with 4 for a changed scope
        // or 2 for an unchanged one.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        Composer composerImpl = composer;
        if ((changed & 0x13) != 18 || !composerImpl.getSkipping()) {
            // The item colours start from the surface container colour; the other three colour
            // arguments are passed as 0.
            ListItemColors itemColors = UiUtils.colors(
                UiUtils.surfaceContainer(composerImpl, 0), 0L, 0L, 0L, composerImpl, 510
            );
            // The item shape is derived from the scope passed in, so it is recomputed whenever the
            // scope counts as changed.
            Shape itemStyle = UiUtils.itemStyle(scope, composerImpl, 0);
            // The click handler is remembered like the section content: created on the first pass
            // and returned unchanged afterwards, so the container always receives the same handler
            // object.
            Object rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickLambdas((byte) 20);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The remembered handler fills the click slot, the shape and colours computed above
            // are passed further along, and helpIntroLambda is the content.
            ContainerKt.ClickableContainer(
                (Function0) rememberedValue, null, false, null, null, null, null, itemStyle, itemColors, null, null,
                helpIntroLambda, composerImpl, 54, 1572864, 59388
            );
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit introItem(ItemScope scope, Composer composer, int changed) {
        return introItem$lambda$1(scope, composer, changed);
    }

    // The intro item does nothing when clicked.
    private static final Unit introItemClick$lambda$0() {
        return Unit.INSTANCE;
    }

    public static Unit introItemClick() {
        return introItemClick$lambda$0();
    }
}
