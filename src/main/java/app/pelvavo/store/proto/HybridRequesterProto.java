package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class HybridRequesterProto extends
        GeneratedMessageLite implements
        HybridRequesterProtoOrBuilder {
    private static final HybridRequesterProto DEFAULT_INSTANCE;
    public static final int INITIATION_FIELD_NUMBER = 1;
    private int initiation_;
    private HybridRequesterProto() {
        this.initiation_ = 0;
    }

    private void clearInitiation() {

        this.initiation_ = 0;
    }

    public static void clearInitiationOf(HybridRequesterProto proto) {
        proto.clearInitiation();
    }

    public static void setInitiationOf(HybridRequesterProto proto, Initiation initiation) {
        proto.setInitiation(initiation);
    }

    public static HybridRequesterProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HybridRequesterProto parseFrom(
            byte[] data,
            ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static HybridRequesterProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setInitiationValueOf(HybridRequesterProto proto, int value) {
        proto.setInitiationValue(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HybridRequesterProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HybridRequesterProto parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static HybridRequesterProto parseFrom(
            ByteString bytes,
            ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static HybridRequesterProto parseFrom(
            ByteBuffer buffer,
            ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static HybridRequesterProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HybridRequesterProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static HybridRequesterProto parseDelimitedFrom(
            InputStream stream,
            ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static HybridRequesterProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HybridRequesterProto parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static HybridRequesterProto parseFrom(
            InputStream stream,
            ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static HybridRequesterProto parseFrom(
            ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setInitiation(Initiation initiation) {
        this.initiation_ = initiation.getNumber();
    }

    private void setInitiationValue(int value) {
        this.initiation_ = value;
    }

    public static HybridRequesterProto parseDelimitedFrom(
            InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object argument, Object extra) {
        Object result;
        switch (method.ordinal()) {
            case 0:
                result = Byte.valueOf((byte) 1);
                break;
            case 2:
                Object[] fields = {"initiation_"};
                result = newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", fields);
                break;
            case 3:
                result = new HybridRequesterProto();
                break;
            case 4:
                result = new Builder(0);
                break;
            case 5:
                result = DEFAULT_INSTANCE;
                break;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (HybridRequesterProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                result = parser;
                break;
            default:
                throw null;
        }
        return result;
    }

    @Override
    public Initiation getInitiation() {
        Initiation initiation = Initiation.forNumber(this.initiation_);
        return initiation == null ? Initiation.UNRECOGNIZED : initiation;
    }

    @Override
    public int getInitiationValue() {
        return this.initiation_;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder implements
            HybridRequesterProtoOrBuilder {

        private Builder() {
            super(HybridRequesterProto.defaultInstance());
        }

        public Builder(int i) {
            this();
        }

        public Builder clearInitiation() {

            copyOnWrite();
            clearInitiationOf((HybridRequesterProto) this.instance);
            return this;
        }

        @Override
        public Initiation getInitiation() {

            return ((HybridRequesterProto) this.instance).getInitiation();
        }

        @Override
        public int getInitiationValue() {

            return ((HybridRequesterProto) this.instance).getInitiationValue();
        }

        public Builder setInitiation(Initiation initiation) {

            copyOnWrite();
            setInitiationOf((HybridRequesterProto) this.instance, initiation);
            return this;
        }

        public Builder setInitiationValue(int value) {

            copyOnWrite();
            setInitiationValueOf((HybridRequesterProto) this.instance, value);
            return this;
        }
    }

    public enum Initiation
            implements EnumLite {
        QR_CODE(0),
        NFC(1),
        UNRECOGNIZED(-1),
        ;

        public static final int NFC_VALUE = 1;
        public static final int QR_CODE_VALUE = 0;

        public static Initiation forNumber(int i) {
            if (i == 0) {
                return QR_CODE;
            } else if (i != 1) {
                return null;
            } else {
                return NFC;
            }
        }

        public static EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        public static EnumVerifier internalGetVerifier() {
            return InitiationVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            byte[] bytes = Internal.EMPTY_BYTE_ARRAY;
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static Initiation valueOf(int i) {
            return forNumber(i);
        }

        Initiation(int i) {
            this.value = i;
        }

        private static final class InitiationVerifier implements EnumVerifier {
            static final EnumVerifier INSTANCE = new InitiationVerifier();

            private InitiationVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return Initiation.forNumber(i) != null;
            }
        }

        private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
            public Initiation findValueByNumber(int i) {
                return Initiation.forNumber(i);
            }
        };
        private final int value;
    }

    private static volatile Parser PARSER;

    static {
        HybridRequesterProto defaultInstance = new HybridRequesterProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HybridRequesterProto.class, defaultInstance);
    }
}
