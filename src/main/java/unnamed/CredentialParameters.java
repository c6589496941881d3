/*
 * Value type pairing a credential type string with an integer algorithm id; equality and hashing
 * both use the two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class CredentialParameters {
    public String type;
    public int alg;

    public static final CredentialParametersCompanion Companion = new CredentialParametersCompanion();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CredentialParameters))
            return false;
        CredentialParameters other = (CredentialParameters) obj;
        return Intrinsics.areEqual(type, other.type) && alg == other.alg;
    }

    @Override
    public final String toString() {
        return "CredentialParameters(type=" + this.type + ", alg=" + this.alg + ')';
    }

    @Override
    public final int hashCode() {
        // type must be non-null, since hashCode is called on it directly. For example, alg 7 adds
        // 7 to 31 times the hash of type.
        int result = this.type.hashCode() * 31;
        return Integer.hashCode(this.alg) + result;
    }

}
