package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class UserProto extends GeneratedMessageLite implements UserProtoOrBuilder {
    public static final int DISPLAY_NAME_FIELD_NUMBER = 3;
    public static final int HANDLE_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    private static final UserProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String handle_ = "";
    private String name_ = "";
    private String displayName_ = "";

    static {
        DEFAULT_INSTANCE = new UserProto();
        GeneratedMessageLite.registerDefaultInstance(UserProto.class, DEFAULT_INSTANCE);
    }

    private UserProto() {
        // Nothing to initialize
    }

    private void clearDisplayName() {
        this.displayName_ = getDefaultInstance().getDisplayName();
    }

    private void clearHandle() {
        this.handle_ = getDefaultInstance().getHandle();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    public static void clearDisplayNameOf(UserProto userProto) {
        userProto.clearDisplayName();
    }

    public static void clearHandleOf(UserProto userProto) {
        userProto.clearHandle();
    }

    public static UserProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearNameOf(UserProto userProto) {
        userProto.clearName();
    }

    public static void setDisplayNameOf(UserProto userProto, String value) {
        userProto.setDisplayName(value);
    }

    public static void setDisplayNameBytesOf(UserProto userProto, ByteString bytes) {
        userProto.setDisplayNameBytes(bytes);
    }

    public static void setHandleOf(UserProto userProto, String value) {
        userProto.setHandle(value);
    }

    public static void setHandleBytesOf(UserProto userProto, ByteString bytes) {
        userProto.setHandleBytes(bytes);
    }

    public static void setNameOf(UserProto userProto, String value) {
        userProto.setName(value);
    }

    public static void setNameBytesOf(UserProto userProto, ByteString bytes) {
        userProto.setNameBytes(bytes);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserProto getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDisplayName(String value) {
        Objects.requireNonNull(value);
        this.displayName_ = value;
    }

    private void setDisplayNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.displayName_ = bytes.toStringUtf8();
    }

    private void setHandle(String value) {
        Objects.requireNonNull(value);
        this.handle_ = value;
    }

    private void setHandleBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.handle_ = bytes.toStringUtf8();
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    private void setNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.name_ = bytes.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            Object[] fields = {"handle_", "name_", "displayName_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", fields);
        } else if (ordinal == 3) {
            return new UserProto();
        } else {
            if (ordinal == 4) {
                return new Builder(0);
            }
            if (ordinal != 5) {
                if (ordinal == 6) {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (UserProto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    @Override // UserProtoOrBuilder
    public String getDisplayName() {
        return this.displayName_;
    }

    @Override // UserProtoOrBuilder
    public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.displayName_);
    }

    @Override // UserProtoOrBuilder
    public String getHandle() {
        return this.handle_;
    }

    @Override // UserProtoOrBuilder
    public ByteString getHandleBytes() {
        return ByteString.copyFromUtf8(this.handle_);
    }

    @Override // UserProtoOrBuilder
    public String getName() {
        return this.name_;
    }

    @Override // UserProtoOrBuilder
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public static Builder newBuilder(UserProto userProto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(userProto);
    }

    public static UserProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UserProto parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UserProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserProto parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static UserProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements UserProtoOrBuilder {
        private Builder() {
            super(UserProto.getSharedDefaultInstance());
        }

        public Builder clearDisplayName() {
            copyOnWrite();
            UserProto.clearDisplayNameOf((UserProto) this.instance);
            return this;
        }

        public Builder clearHandle() {
            copyOnWrite();
            UserProto.clearHandleOf((UserProto) this.instance);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            UserProto.clearNameOf((UserProto) this.instance);
            return this;
        }

        @Override // UserProtoOrBuilder
        public String getDisplayName() {
            return ((UserProto) this.instance).getDisplayName();
        }

        @Override // UserProtoOrBuilder
        public ByteString getDisplayNameBytes() {
            return ((UserProto) this.instance).getDisplayNameBytes();
        }

        @Override // UserProtoOrBuilder
        public String getHandle() {
            return ((UserProto) this.instance).getHandle();
        }

        @Override // UserProtoOrBuilder
        public ByteString getHandleBytes() {
            return ((UserProto) this.instance).getHandleBytes();
        }

        @Override // UserProtoOrBuilder
        public String getName() {
            return ((UserProto) this.instance).getName();
        }

        @Override // UserProtoOrBuilder
        public ByteString getNameBytes() {
            return ((UserProto) this.instance).getNameBytes();
        }

        public Builder setDisplayName(String value) {
            copyOnWrite();
            UserProto.setDisplayNameOf((UserProto) this.instance, value);
            return this;
        }

        public Builder setDisplayNameBytes(ByteString bytes) {
            copyOnWrite();
            UserProto.setDisplayNameBytesOf((UserProto) this.instance, bytes);
            return this;
        }

        public Builder setHandle(String value) {
            copyOnWrite();
            UserProto.setHandleOf((UserProto) this.instance, value);
            return this;
        }

        public Builder setHandleBytes(ByteString bytes) {
            copyOnWrite();
            UserProto.setHandleBytesOf((UserProto) this.instance, bytes);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            UserProto.setNameOf((UserProto) this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString bytes) {
            copyOnWrite();
            UserProto.setNameBytesOf((UserProto) this.instance, bytes);
            return this;
        }

        public Builder(int marker) {
            this();
        }
    }
}
