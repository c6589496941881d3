package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

public final class RelyingPartyProto
        extends GeneratedMessageLite<RelyingPartyProto, RelyingPartyProto.Builder>
        implements RelyingPartyProtoOrBuilder {
    private static final RelyingPartyProto DEFAULT_INSTANCE = new RelyingPartyProto();

    /**
     * <code>string id = 1;</code>
     */
    public static final int ID_FIELD_NUMBER = 1;

    private static volatile Parser<RelyingPartyProto> PARSER = null;

    /**
     * <code>string name = 2;</code>
     */
    public static final int NAME_FIELD_NUMBER = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(RelyingPartyProto.class, DEFAULT_INSTANCE);
    }

    private String id_;

    private String name_;

    private RelyingPartyProto() {
        this.id_ = "";
        this.name_ = "";
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    public static void clearIdOf(RelyingPartyProto instance) {
        instance.clearId();
    }

    public static void clearNameOf(RelyingPartyProto instance) {
        instance.clearName();
    }

    public static RelyingPartyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void assignId(RelyingPartyProto instance, String value) {
        instance.setId(value);
    }

    public static void assignIdBytes(RelyingPartyProto instance, ByteString value) {
        instance.setIdBytes(value);
    }

    public static void assignName(RelyingPartyProto instance, String value) {
        instance.setName(value);
    }

    public static void assignNameBytes(RelyingPartyProto instance, ByteString value) {
        instance.setNameBytes(value);
    }

    public static RelyingPartyProto getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RelyingPartyProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RelyingPartyProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<RelyingPartyProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(String value) {
        Objects.requireNonNull(value);
        this.id_ = value;
    }

    private void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208",
                        new Object[]{
                                "id_",
                                "name_",
                        });
            case 3:
                return new RelyingPartyProto();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RelyingPartyProto> parser = PARSER;
                if (parser == null) {
                    synchronized (RelyingPartyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    @Override
    public String getId() {
        return this.id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public static Builder newBuilder(RelyingPartyProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RelyingPartyProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RelyingPartyProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static RelyingPartyProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RelyingPartyProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RelyingPartyProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RelyingPartyProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RelyingPartyProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RelyingPartyProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RelyingPartyProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RelyingPartyProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RelyingPartyProto) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<RelyingPartyProto, Builder>
            implements RelyingPartyProtoOrBuilder {
        private Builder() {
            super(RelyingPartyProto.getSharedDefaultInstance());
        }

        public Builder clearId() {
            copyOnWrite();
            RelyingPartyProto.clearIdOf((RelyingPartyProto) this.instance);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            RelyingPartyProto.clearNameOf((RelyingPartyProto) this.instance);
            return this;
        }

        @Override
        public String getId() {
            return ((RelyingPartyProto) this.instance).getId();
        }

        @Override
        public ByteString getIdBytes() {
            return ((RelyingPartyProto) this.instance).getIdBytes();
        }

        @Override
        public String getName() {
            return ((RelyingPartyProto) this.instance).getName();
        }

        @Override
        public ByteString getNameBytes() {
            return ((RelyingPartyProto) this.instance).getNameBytes();
        }

        public Builder setId(String value) {
            copyOnWrite();
            RelyingPartyProto.assignId((RelyingPartyProto) this.instance, value);
            return this;
        }

        public Builder setIdBytes(ByteString value) {
            copyOnWrite();
            RelyingPartyProto.assignIdBytes((RelyingPartyProto) this.instance, value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            RelyingPartyProto.assignName((RelyingPartyProto) this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            RelyingPartyProto.assignNameBytes((RelyingPartyProto) this.instance, value);
            return this;
        }

        public Builder(int i) {
            this();
        }
    }
}
