/*
 * Picks the delay provider once, when the class initialises. The default delay is used unless the
 * kotlinx.coroutines.main.delay property parses as true; in that case the main dispatcher is used,
 * falling back to the default when it is null.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final DelayProvider mainDispatcher;

    static {
        int processors = SystemProps.PROCESSORS;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {}
        DelayProvider delay;
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            delay = DefaultDelay.INSTANCE;
        } else {
            CoroutineDispatcherBase defaultDispatcher = Dispatchers.DEFAULT;
            MainDispatcher main = MainDispatcherLoader.dispatcher;
            delay = main;
            MainDispatcher immediate = main != null ? main.immediate : null;
            if (delay == null) {
                delay = DefaultDelay.INSTANCE;
            }
        }
        mainDispatcher = delay;
    }
}
