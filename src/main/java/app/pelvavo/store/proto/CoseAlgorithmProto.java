/*
 * Maps the wire numbers 0 to 3 onto four signing-algorithm constants, with UNRECOGNIZED kept for
 * numbers outside that set. forNumber is the single lookup: the value map and the verifier both
 * delegate to it, so a number counts as known exactly when forNumber returns non-null.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;
import com.google.protobuf.Internal;

public enum CoseAlgorithmProto implements EnumLite {
    COSE_ALGORITHM_PROTO_ES256(0),
    COSE_ALGORITHM_PROTO_ED25519(1),
    COSE_ALGORITHM_PROTO_ML_DSA_87(2),
    COSE_ALGORITHM_PROTO_ML_DSA_65(3),
    UNRECOGNIZED(-1);

    public static final int COSE_ALGORITHM_PROTO_ED25519_VALUE = 1;
    public static final int COSE_ALGORITHM_PROTO_ES256_VALUE = 0;
    public static final int COSE_ALGORITHM_PROTO_ML_DSA_65_VALUE = 3;
    public static final int COSE_ALGORITHM_PROTO_ML_DSA_87_VALUE = 2;
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
        @Override
        public CoseAlgorithmProto findValueByNumber(int i) {
            return CoseAlgorithmProto.forNumber(i);
        }
    };
    private final int value;

    /**
     * The protobuf runtime uses this to check whether a parsed number is known; for example,
     * forNumber(5) is null, so isInRange(5) is false.
     */
    public static final class CoseAlgorithmProtoVerifier implements EnumVerifier {
        static final EnumVerifier INSTANCE = new CoseAlgorithmProtoVerifier();

        private CoseAlgorithmProtoVerifier() {
        }

        @Override
        public boolean isInRange(int i) {
            return CoseAlgorithmProto.forNumber(i) != null;
        }
    }

    CoseAlgorithmProto(int i) {
        this.value = i;
    }

    /**
     * Gives the same result as forNumber, including null for unknown numbers.
     */
    @Deprecated
    public static CoseAlgorithmProto valueOf(int i) {
        return forNumber(i);
    }

    /**
     * Returns null rather than UNRECOGNIZED for any number outside 0 to 3, such as -1 or 4.
     * ML_DSA_87 is 2 and ML_DSA_65 is 3, so the numbering does not follow the constant names.
     */
    public static CoseAlgorithmProto forNumber(int i) {
        if (i == 0) {
            return COSE_ALGORITHM_PROTO_ES256;
        }
        if (i == 1) {
            return COSE_ALGORITHM_PROTO_ED25519;
        }
        if (i == 2) {
            return COSE_ALGORITHM_PROTO_ML_DSA_87;
        }
        if (i != 3) {
            return null;
        }
        return COSE_ALGORITHM_PROTO_ML_DSA_65;
    }

    public static EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static EnumVerifier internalGetVerifier() {
        return CoseAlgorithmProtoVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no stored number; asking for it throws IllegalArgumentException rather
        // than returning -1.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        byte[] byteArray = Internal.EMPTY_BYTE_ARRAY;
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
