/*
 * Value holder for three authenticator selection fields, with field-by-field equality, a matching
 * hash and a readable toString. Companion is a single shared static instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

/**
 * Authenticator selection criteria
 */
@Serializable
public final class AuthenticatorSelectionCriteria {
    public static final AuthenticatorSelectionCompanion Companion = new AuthenticatorSelectionCompanion();
    public String authenticatorAttachment;
    public String residentKey;
    public boolean requireResidentKey;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AuthenticatorSelectionCriteria)) return false;
        AuthenticatorSelectionCriteria that = (AuthenticatorSelectionCriteria) other;
        // Both strings go through Intrinsics.areEqual; the boolean is compared directly.
        return Intrinsics.areEqual(this.authenticatorAttachment, that.authenticatorAttachment) &&
               Intrinsics.areEqual(this.residentKey, that.residentKey) &&
               (this.requireResidentKey == that.requireResidentKey);
    }

    @Override
    public final int hashCode() {
        // Null strings count as 0, and the parts combine as (a*31 + b)*31 + c; with both strings
        // null and the flag false the hash is Boolean.hashCode(false), 1237.
        int result = this.authenticatorAttachment != null ? this.authenticatorAttachment.hashCode() : 0;
        result = 31 * result + (this.residentKey != null ? this.residentKey.hashCode() : 0);
        return 31 * result + Boolean.hashCode(this.requireResidentKey);
    }

    @Override
    public final String toString() {
        // Prints under the label AuthenticatorSelection; null fields appear as null.
        return "AuthenticatorSelection(authenticatorAttachment=" + this.authenticatorAttachment + ", residentKey=" + this.residentKey + ", requireResidentKey=" + this.requireResidentKey + ")";
    }
}
