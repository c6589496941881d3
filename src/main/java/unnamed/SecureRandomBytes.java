/*
 * Fills a new array of the requested length from the SecureRandom held by a shared LazyValue.
 */
package unnamed;

import java.security.SecureRandom;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SecureRandomBytes {
    public static final Lazy<SecureRandom> secureRandom = LazyKt.lazy(SecureRandom::new);

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        secureRandom.getValue().nextBytes(bytes);
        return bytes;
    }
}
