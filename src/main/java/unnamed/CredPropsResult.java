/*
 * Serializable holder of the residentKey flag, printed as rk. Equality and hashing use only that
 * flag, so two results with the same value are interchangeable, for example as map keys.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class CredPropsResult {
    public static final CredPropsCompanion Companion = new CredPropsCompanion();
    public boolean residentKey;

    @Override
    public final String toString() {
        return "CredPropsResult(rk=" + this.residentKey + ")";
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this != other) {
            if (other instanceof CredPropsResult && this.residentKey == ((CredPropsResult) other).residentKey) {
                return equal;
            }
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.residentKey);
    }
}
