package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** What compiled Kotlin throws when a `when` over a sealed type meets a subtype it doesn't list. */
public final class Logger {
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
