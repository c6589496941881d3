package app.pelvavo.ui.createpasskey;

import co.touchlab.kermit.Logger;
import kotlin.ranges.IntRange;

public final class RegistrationRequestResolverKt {
    /** Allowed length range of the user handle, in bytes. */
    static final IntRange USER_ID_BYTES;
    static final Logger log;

    static {
        // User handles must be between 1 and 64 bytes, so an empty handle is out of range.
        USER_ID_BYTES = new IntRange(1, 64);
        Logger root = Logger.Companion;
        // Uses the root logger configuration, tagged with the resolver's qualified name.
        log = new Logger(root.getConfig(), "app.pelvavo.ui.createpasskey.RegistrationRequestResolver");
    }
}
