/*
 * Single-method interface that hands out a Parameters instance.
 */
package unnamed;

import com.google.crypto.tink.Parameters;

public interface ParametersProvider {
   Parameters getParameters();
}
