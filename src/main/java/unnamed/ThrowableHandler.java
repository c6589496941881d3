/*
 * handleException has an empty body, so nothing is logged, rethrown or recorded against the
 * context.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Context element that ignores the exceptions handed to it.
 */
public final class ThrowableHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ThrowableHandler() { super(CoroutineExceptionHandler.Key); }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {}
}
