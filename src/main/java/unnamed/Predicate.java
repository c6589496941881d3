/*
 * Single-method test over a ProgressBar, returning true or false.
 */
package unnamed;

import android.widget.ProgressBar;

public interface Predicate {
    boolean test(ProgressBar p0);
}
