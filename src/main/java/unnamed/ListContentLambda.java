/*
 * The launcher activity's content lambdas, chosen by kind: 0 the theme around the main content,
 * 1 the main content with the migration entries.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.pelvavo.ui.main.Activity;

public final class ListContentLambda implements Function2<Composer, Integer, Object> {
    public List entries;
    public final byte kind;

    public ListContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        return kind == 0 ? Activity.themeLambda(entries, composer, changed) : Activity.mainContentLambda(entries, composer, changed);
    }
}
