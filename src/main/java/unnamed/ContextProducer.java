/*
 * Produces the file of a store in the app's private storage, chosen by kind: 4 the store keyset,
 * 5 the settings preferences.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ContextProducer implements Function0<File> {
    public Context context;
    public final byte kind;

    public ContextProducer(byte kind) {
        this.kind = kind;
    }

    @Override
    public File invoke() {
        String name = kind == 4 ? "store_keyset.pb" : "settings.preferences_pb";
        return new File(context.getFilesDir(), "datastore/" + name);
    }
}
