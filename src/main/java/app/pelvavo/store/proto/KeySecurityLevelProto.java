/*
 * Maps the wire numbers 0 and 1 to two key security level constants and back, for protobuf lite
 * parsing. Every lookup path runs through forNumber: the value map returns its result, and the
 * verifier checks whether that result is non-null. Numbers outside 0 and 1 are treated as unknown.
 * UNRECOGNIZED carries -1, but asking it for its number throws.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;

public enum KeySecurityLevelProto implements EnumLite {
    KEY_SECURITY_LEVEL_PROTO_STRONGBOX(0),
    KEY_SECURITY_LEVEL_PROTO_TRUSTED_ENVIRONMENT(1),
    UNRECOGNIZED(-1);

    public static final int KEY_SECURITY_LEVEL_PROTO_STRONGBOX_VALUE = 0;
    public static final int KEY_SECURITY_LEVEL_PROTO_TRUSTED_ENVIRONMENT_VALUE = 1;
    /**
     * Lets protobuf lite code resolve a number through the EnumLiteMap interface; it returns
     * whatever forNumber gives, null for unknown numbers.
     */
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
        public KeySecurityLevelProto findValueByNumber(int number) {
            return KeySecurityLevelProto.forNumber(number);
        }
    };
    /**
     * Number written on the wire for this constant; UNRECOGNIZED stores -1.
     */
    private final int value;

    public static final class KeySecurityLevelProtoVerifier implements EnumVerifier {
        static final EnumVerifier INSTANCE = new KeySecurityLevelProtoVerifier();

        private KeySecurityLevelProtoVerifier() {
        }

        // A number is in range when it maps to a known constant.
        @Override
        public boolean isInRange(int number) {
            return KeySecurityLevelProto.forNumber(number) != null;
        }
    }

    KeySecurityLevelProto(int value) {
        this.value = value;
    }

    /**
     * Only 0 and 1 resolve; every other number, -1 included, yields null. For example,
     * forNumber(1) is TRUSTED_ENVIRONMENT and forNumber(5) is null.
     */
    public static KeySecurityLevelProto forNumber(int number) {
        if (number == 0) {
            return KEY_SECURITY_LEVEL_PROTO_STRONGBOX;
        }

        if (number != 1) {
            return null;
        }

        return KEY_SECURITY_LEVEL_PROTO_TRUSTED_ENVIRONMENT;
    }

    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static EnumVerifier internalGetVerifier() {
        return KeySecurityLevelProtoVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Guards against serialising UNRECOGNIZED, whose -1 is not a valid wire number.
        if (this == UNRECOGNIZED) {
            byte[] bytes = Internal.EMPTY_BYTE_ARRAY;
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Deprecated
    public static KeySecurityLevelProto valueOf(int number) {
        // Delegates to forNumber, so unknown numbers also give null.
        return forNumber(number);
    }
}
