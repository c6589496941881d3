/*
 * Serializable wrapper around a list whose element serializer is built lazily. Equality compares
 * lists null-safely.
 */
package unnamed;

import java.util.List;

@Annotation2
public final class IntListValue implements Value2 {

    public static final IntListValueCompanion Companion = new IntListValueCompanion();

    public static final Slot[] childSerializers = {Factories.lazyOf(2, new Provider((byte) 14))};

    public List value;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof IntListValue
                    && Checks.equalsNullable(value, ((IntListValue) other).value);
        } else {

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A null value hashes to zero, consistent with equals accepting null.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return "IntListValue(value=" + value + ")";
    }
}
