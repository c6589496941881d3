/*
 * Interface pairing apply and invert on longs with size and accept.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface LongTransform {
    long apply(long p0);
    long invert(long p0);
    int size();
    void accept(Function1 action);
}
