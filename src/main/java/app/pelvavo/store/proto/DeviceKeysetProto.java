package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class DeviceKeysetProto extends GeneratedMessageLite implements DeviceKeysetProtoOrBuilder {
    public static final int KEYSET_FIELD_NUMBER = 2;
    public static final int SALT_FIELD_NUMBER = 1;
    private static final DeviceKeysetProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private ByteString salt_;
    private ByteString keyset_;

    static {
        DeviceKeysetProto deviceKeysetProto = new DeviceKeysetProto();
        DEFAULT_INSTANCE = deviceKeysetProto;
        GeneratedMessageLite.registerDefaultInstance(DeviceKeysetProto.class, deviceKeysetProto);
    }

    private DeviceKeysetProto() {
        ByteString byteString = ByteString.EMPTY;
        this.salt_ = byteString;
        this.keyset_ = byteString;
    }

    private void clearKeyset() {
        this.keyset_ = getDefaultInstance().getKeyset();
    }

    private void clearSalt() {
        this.salt_ = getDefaultInstance().getSalt();
    }

    public static void clearKeysetOf(DeviceKeysetProto proto) {
        proto.clearKeyset();
    }

    public static void clearSaltOf(DeviceKeysetProto proto) {
        proto.clearSalt();
    }

    public static DeviceKeysetProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKeysetOf(DeviceKeysetProto proto, ByteString value) {
        proto.setKeyset(value);
    }

    public static void setSaltOf(DeviceKeysetProto proto, ByteString value) {
        proto.setSalt(value);
    }

    public static DeviceKeysetProto defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceKeysetProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceKeysetProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setKeyset(ByteString byteString) {
        byteString.getClass();
        this.keyset_ = byteString;
    }

    private void setSalt(ByteString byteString) {
        byteString.getClass();
        this.salt_ = byteString;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch on the ordinal of the requested operation; unhandled ordinals throw.
        int ordinal = method.ordinal();
        switch (ordinal) {
            case 3:
                return new DeviceKeysetProto();
            case 4:
                return new Builder();
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldNames = {"salt_", "keyset_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n", fieldNames);
        }

        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }

        if (ordinal != 6) {
            throw null;
        }

        Parser parser = PARSER;
        if (parser == null) {
            synchronized (DeviceKeysetProto.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    @Override
    public ByteString getKeyset() {
        return this.keyset_;
    }

    @Override
    public ByteString getSalt() {
        return this.salt_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements DeviceKeysetProtoOrBuilder {
        public Builder(int ignored) {
            this();
        }

        public Builder clearKeyset() {
            copyOnWrite();
            DeviceKeysetProto.clearKeysetOf((DeviceKeysetProto) instance);
            return this;
        }

        public Builder clearSalt() {
            copyOnWrite();
            DeviceKeysetProto.clearSaltOf((DeviceKeysetProto) instance);
            return this;
        }

        @Override
        public ByteString getKeyset() {
            return ((DeviceKeysetProto) instance).getKeyset();
        }

        @Override
        public ByteString getSalt() {
            return ((DeviceKeysetProto) instance).getSalt();
        }

        public Builder setKeyset(ByteString value) {
            copyOnWrite();
            DeviceKeysetProto.setKeysetOf((DeviceKeysetProto) instance, value);
            return this;
        }

        public Builder setSalt(ByteString value) {
            copyOnWrite();
            DeviceKeysetProto.setSaltOf((DeviceKeysetProto) instance, value);
            return this;
        }

        private Builder() {
            super(DeviceKeysetProto.defaultInstanceForBuilder());
        }
    }

    public static Builder newBuilder(DeviceKeysetProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceKeysetProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DeviceKeysetProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static DeviceKeysetProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceKeysetProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceKeysetProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceKeysetProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceKeysetProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceKeysetProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DeviceKeysetProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceKeysetProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeviceKeysetProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
