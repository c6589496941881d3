/*
 * Maps the wire numbers 0 and 1 to two discoverability constants and back, for protobuf lite
 * parsing. forNumber is the one lookup: the value map and the verifier both delegate to it. An
 * unknown number therefore gives null from the map and false from the verifier. UNRECOGNIZED holds
 * -1, but getNumber refuses to return it.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;

public enum DiscoverabilityProto implements EnumLite {
    DISCOVERABILITY_PROTO_DISCOVERABLE(0),
    DISCOVERABILITY_PROTO_NON_DISCOVERABLE(1),
    UNRECOGNIZED(-1);

    public static final int DISCOVERABILITY_PROTO_DISCOVERABLE_VALUE = 0;
    public static final int DISCOVERABILITY_PROTO_NON_DISCOVERABLE_VALUE = 1;
    /**
     * Adapts forNumber to the EnumLiteMap interface so protobuf lite code can look up constants by
     * number; unknown numbers give null here too.
     */
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
        public DiscoverabilityProto findValueByNumber(int number) {
            return DiscoverabilityProto.forNumber(number);
        }
    };
    /**
     * Wire number of the constant; -1 only for UNRECOGNIZED.
     */
    private final int value;

    public static final class DiscoverabilityProtoVerifier implements EnumVerifier {
        static final EnumVerifier INSTANCE = new DiscoverabilityProtoVerifier();

        private DiscoverabilityProtoVerifier() {
        }

        // A number is in range when it maps to a known constant.
        @Override
        public boolean isInRange(int number) {
            return DiscoverabilityProto.forNumber(number) != null;
        }
    }

    DiscoverabilityProto(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 or 1, including -1, so UNRECOGNIZED never comes out
     * of a lookup; forNumber(2) is null.
     */
    public static DiscoverabilityProto forNumber(int number) {
        if (number == 0) {
            return DISCOVERABILITY_PROTO_DISCOVERABLE;
        }

        if (number != 1) {
            return null;
        }

        return DISCOVERABILITY_PROTO_NON_DISCOVERABLE;
    }

    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static EnumVerifier internalGetVerifier() {
        return DiscoverabilityProtoVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so this throws rather than leaking -1.
        if (this == UNRECOGNIZED) {
            byte[] bytes = Internal.EMPTY_BYTE_ARRAY;
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Deprecated
    public static DiscoverabilityProto valueOf(int number) {
        // Same result as forNumber, including null for unknown numbers.
        return forNumber(number);
    }
}
