/*
 * Keeps the three encrypted proto stores together with the one coroutine scope they share.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class StoreManager {
    public CoroutineScope scope;
    public Object first;
    public Object second;
    public Object third;
}
