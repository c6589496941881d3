/*
 * Maps a mode byte to one route type's serial descriptor, fetched anew on every invoke.
 */
package app.pelvavo.ui.main;

import kotlin.jvm.functions.Function0;

/** Returns the route value selected by mode. */
public final class RouteFactory implements Function0 {
    public final byte mode;
    public RouteFactory(byte mode) {
        this.mode = mode;
    }
    @Override public final Object invoke() {
        byte mode = this.mode;
        // Zero gives ExceptionsRoute, one HelpRoute and two MainRoute; every other value,
        // negatives included, falls through to SettingsRoute.
        return mode != 0
                ? mode != 1
                ? mode != 2
                ? SettingsRoute.buildDescriptor()
                : MainRoute.buildDescriptor()
                : HelpRoute.buildDescriptor()
                : ExceptionsRoute.buildDescriptor();
    }
}
