/*
 * Compose's Updater.set, which is inline (and so has no callable form in Java): applies a setter
 * to the node being emitted when its value is new.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class Updater {
    public static void set(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    private Updater() {
    }
}
