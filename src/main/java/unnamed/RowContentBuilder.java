package unnamed;

import app.pelvavo.ui.main.MigrationPlaceholderItemsKt;
import app.pelvavo.ui.main.PasskeyListItemsKt;
import app.pelvavo.ui.main.PasskeyRowActions;
import app.pelvavo.ui.main.PasskeyRowDisplay;
import app.pelvavo.ui.main.PlaceholderRowActions;
import app.pelvavo.ui.main.PlaceholderRowDisplay;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument row content callback. Kinds 0 and 1 build migration placeholder rows, and any other
 * kind builds passkey rows. Kinds 0 and 2 expect an onClick and a Color extra; the others expect
 * typed actions and a Modifier extra. obj must be a Composer and obj2 an Integer.
 */
public final class RowContentBuilder implements Function2<Object, Object, Object> {
    public final byte kind;

    public Object item;

    public Object display;

    public int index;

    public int changed;

    public Object actions;

    public Object extra;

    public RowContentBuilder(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return MigrationPlaceholderItemsKt.d((MigrationPlaceholder) this.item, (PlaceholderRowDisplay) this.display, (Function0) this.actions, (Color) this.extra, this.index, this.changed, (Composer) obj, (Integer) obj2);
            case 1:
                return MigrationPlaceholderItemsKt.b((MigrationPlaceholder) this.item, (PlaceholderRowDisplay) this.display, (PlaceholderRowActions) this.actions, (Modifier) this.extra, this.index, this.changed, (Composer) obj, (Integer) obj2);
            case 2:
                return PasskeyListItemsKt.l((PasskeyRecord) this.item, (PasskeyRowDisplay) this.display, (Function0) this.actions, (Color) this.extra, this.index, this.changed, (Composer) obj, (Integer) obj2);
            default:
                return PasskeyListItemsKt.e((PasskeyRecord) this.item, (PasskeyRowDisplay) this.display, (PasskeyRowActions) this.actions, (Modifier) this.extra, this.index, this.changed, (Composer) obj, (Integer) obj2);
        }
    }
}
