package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls compose-runtime's CompositionLocalProvider with an explicit composer and changed flags,
 * the compiled form that compiled library code in Kotlin files of this package holds but Kotlin
 * source cannot call.
 */
public final class LocalProviders {
    private LocalProviders() {
    }

    public static void provide(ProvidedValue<?>[] values, Function2<? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }
}
