/*
 * Serializable wrapper around one String; its equality, hash and text form all come from that
 * string.
 */
package unnamed;

@Serializable
public final class StringValue implements ValueObject {
    public static final StringValueCompanion Companion = new StringValueCompanion();

    public String value;

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other instanceof StringValue) {
                StringValue o = (StringValue) other;
                // equalsNullable also treats two null values as equal.
                if (Checks.equalsNullable(this.value, o.value)) {
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public final String toString() {
        // For the value "abc" this gives "StringValue(value=abc)".
        return "StringValue(value=" + this.value + ')';
    }
    
}
