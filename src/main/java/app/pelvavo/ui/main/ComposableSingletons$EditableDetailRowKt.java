/*
 * Supplies two icon lambdas for the editable detail row, one labelled for cancelling a rename and
 * one for renaming. Each icon's vector is drawn with PathBuilder on the first composition that
 * finds its UiUtils field empty, written back to that field, and reused by later calls while the
 * field stays set. The static fields here hold the ComposableLambdaImpl wrappers, which callers
 * fetch through getters named after each key on INSTANCE.
 */
package app.pelvavo.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ContentLambdas;
import unnamed.IconKt;
import unnamed.UiUtils;

// Composable lambdas of the editable detail row that capture no state.
public final class ComposableSingletons$EditableDetailRowKt {
    public static final ComposableSingletons$EditableDetailRowKt INSTANCE = new ComposableSingletons$EditableDetailRowKt();

    /**
     * The negative key -600985125 shows up as _600985125 in its getter name, because a minus sign
     * cannot appear in a Java identifier.
     */
    private static Function2 cancelRenameLambda = new ComposableLambdaImpl(1956532484, false, new ContentLambdas((byte) 10));
    private static Function2 renameLambda = new ComposableLambdaImpl(-600985125, false, new ContentLambdas((byte) 11));

    public final Function2 getLambda$_600985125$app() {
        return renameLambda;
    }

    public final Function2 getLambda$1956532484$app() {
        return cancelRenameLambda;
    }

    private static final Unit cancelRenameIcon$lambda$0(Composer composer, int changed) {
        Composer composerImpl = composer;
        // changed = 2 with a skipping composer skips the whole body, including any icon build;
        // changed = 0 always runs it.
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The icon is built once and cached.
            ImageVector imageVector = UiUtils.closeIcon;
            // A null field means no vector has been built yet; only then is the path traced and
            // the result stored back into UiUtils.
            if (imageVector == null) {
                PathBuilder pathBuilder = new PathBuilder();
                // Twelve straight segments outline two diagonal bars crossing around (12, 12), for
                // example (12, 10.59) above the centre and (13.41, 12) to its right; close() joins
                // the last point back to (19, 6.41).
                pathBuilder.moveTo(19.0F, 6.41F);
                pathBuilder.lineTo(17.59F, 5.0F);
                pathBuilder.lineTo(12.0F, 10.59F);
                pathBuilder.lineTo(6.41F, 5.0F);
                pathBuilder.lineTo(5.0F, 6.41F);
                pathBuilder.lineTo(10.59F, 12.0F);
                pathBuilder.lineTo(5.0F, 17.59F);
                pathBuilder.lineTo(6.41F, 19.0F);
                pathBuilder.lineTo(12.0F, 13.41F);
                pathBuilder.lineTo(17.59F, 19.0F);
                pathBuilder.lineTo(19.0F, 17.59F);
                pathBuilder.lineTo(13.41F, 12.0F);
                pathBuilder.close();
                // The nodes are read only after close(), so the outline is complete before
                // filledIcon turns it into a vector under the given name.
                imageVector = UiUtils.filledIcon("Filled.Close", false, pathBuilder.getNodes());
                UiUtils.closeIcon = imageVector;
            }
            // In the mask 12, bits 2 and 3 are set, the positions of the two arguments after the
            // description, passed here as null and 0.
            IconKt.Icon(imageVector, "Cancel rename", null, 0L, composerImpl, 48, 12);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit cancelRenameIcon(Composer composer, int changed) {
        return cancelRenameIcon$lambda$0(composer, changed);
    }

    private static final Unit renameIcon$lambda$1(Composer composer, int changed) {
        Composer composerImpl = composer;
        // Same skip test as the cancel icon: mask 3, skipped only for changed = 2 with a skipping
        // composer.
        if ((changed & 3) != 2 || !composerImpl.getSkipping()) {
            // The icon is built once and cached.
            ImageVector imageVector = UiUtils.renameIcon;
            // Built only while UiUtils.renameIcon is null; the stored vector is reused on every
            // later composition.
            if (imageVector == null) {
                PathBuilder pathBuilder = new PathBuilder();
                // First of two closed shapes; verticalLineTo(21) drops from (3, 17.25) to (3, 21),
                // and horizontalLineToRelative(3.75) then reaches (6.75, 21).
                pathBuilder.moveTo(3.0F, 17.25F);
                pathBuilder.verticalLineTo(21.0F);
                pathBuilder.horizontalLineToRelative(3.75F);
                pathBuilder.lineTo(17.81F, 9.94F);
                // A relative step by (-3.75, -3.75) from (17.81, 9.94) lands at (14.06, 6.19).
                pathBuilder.lineToRelative(-3.75F, -3.75F);
                pathBuilder.lineTo(3.0F, 17.25F);
                pathBuilder.close();
                // moveTo after close() starts a second subpath inside the same vector rather than
                // extending the first one.
                pathBuilder.moveTo(20.71F, 7.04F);
                // curveToRelative takes two control points and an end point, all offsets from the
                // current point; the end offset (0, -1.41) moves from (20.71, 7.04) to (20.71,
                // 5.63).
                pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                pathBuilder.lineToRelative(-2.34F, -2.34F);
                pathBuilder.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                pathBuilder.lineToRelative(-1.83F, 1.83F);
                pathBuilder.lineToRelative(3.75F, 3.75F);
                pathBuilder.lineToRelative(1.83F, -1.83F);
                pathBuilder.close();
                imageVector = UiUtils.filledIcon("Filled.Edit", false, pathBuilder.getNodes());
                UiUtils.renameIcon = imageVector;
            }
            IconKt.Icon(imageVector, "Rename", null, 0L, composerImpl, 48, 12);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit renameIcon(Composer composer, int changed) {
        return renameIcon$lambda$1(composer, changed);
    }
}
