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

public final class AcceptedAppProto extends GeneratedMessageLite implements AcceptedAppProtoOrBuilder {
    public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
    public static final int SHA256_CERT_FINGERPRINT_HEX_FIELD_NUMBER = 2;
    private static final AcceptedAppProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String packageName_ = "";
    private String sha256CertFingerprintHex_ = "";

    static {
        AcceptedAppProto acceptedAppProto = new AcceptedAppProto();
        DEFAULT_INSTANCE = acceptedAppProto;
        GeneratedMessageLite.registerDefaultInstance(AcceptedAppProto.class, acceptedAppProto);
    }

    private AcceptedAppProto() {
    }

    private void clearPackageName() {
        this.packageName_ = getDefaultInstance().getPackageName();
    }

    private void clearSha256CertFingerprintHex() {
        this.sha256CertFingerprintHex_ = getDefaultInstance().getSha256CertFingerprintHex();
    }

    public static AcceptedAppProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AcceptedAppProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AcceptedAppProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPackageName(String packageName) {
        Objects.requireNonNull(packageName);
        this.packageName_ = packageName;
    }

    private void setPackageNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.packageName_ = byteString.toStringUtf8();
    }

    private void setSha256CertFingerprintHex(String sha256CertFingerprintHex) {
        Objects.requireNonNull(sha256CertFingerprintHex);
        this.sha256CertFingerprintHex_ = sha256CertFingerprintHex;
    }

    private void setSha256CertFingerprintHexBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sha256CertFingerprintHex_ = byteString.toStringUtf8();
    }

    public static void clearPackageNameFor(AcceptedAppProto acceptedAppProto) {
        acceptedAppProto.clearPackageName();
    }

    public static void clearSha256CertFingerprintHexFor(AcceptedAppProto acceptedAppProto) {
        acceptedAppProto.clearSha256CertFingerprintHex();
    }

    public static AcceptedAppProto getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    public static void setPackageNameFor(AcceptedAppProto acceptedAppProto, String value) {
        acceptedAppProto.setPackageName(value);
    }

    public static void setPackageNameBytesFor(AcceptedAppProto acceptedAppProto, ByteString byteString) {
        acceptedAppProto.setPackageNameBytes(byteString);
    }

    public static void setSha256CertFingerprintHexFor(AcceptedAppProto acceptedAppProto, String value) {
        acceptedAppProto.setSha256CertFingerprintHex(value);
    }

    public static void setSha256CertFingerprintHexBytesFor(AcceptedAppProto acceptedAppProto, ByteString byteString) {
        acceptedAppProto.setSha256CertFingerprintHexBytes(byteString);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"packageName_", "sha256CertFingerprintHex_"});
            case 3:
                return new AcceptedAppProto();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AcceptedAppProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    @Override
    public String getPackageName() {
        return this.packageName_;
    }

    @Override
    public ByteString getPackageNameBytes() {
        return ByteString.copyFromUtf8(this.packageName_);
    }

    @Override
    public String getSha256CertFingerprintHex() {
        return this.sha256CertFingerprintHex_;
    }

    @Override
    public ByteString getSha256CertFingerprintHexBytes() {
        return ByteString.copyFromUtf8(this.sha256CertFingerprintHex_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements AcceptedAppProtoOrBuilder {
        private Builder() {
            super(AcceptedAppProto.getDefaultMessage());
        }

        public Builder clearPackageName() {
            copyOnWrite();
            AcceptedAppProto.clearPackageNameFor((AcceptedAppProto) this.instance);
            return this;
        }

        public Builder clearSha256CertFingerprintHex() {
            copyOnWrite();
            AcceptedAppProto.clearSha256CertFingerprintHexFor((AcceptedAppProto) this.instance);
            return this;
        }

        @Override
        public String getPackageName() {
            return ((AcceptedAppProto) this.instance).getPackageName();
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ((AcceptedAppProto) this.instance).getPackageNameBytes();
        }

        @Override
        public String getSha256CertFingerprintHex() {
            return ((AcceptedAppProto) this.instance).getSha256CertFingerprintHex();
        }

        @Override
        public ByteString getSha256CertFingerprintHexBytes() {
            return ((AcceptedAppProto) this.instance).getSha256CertFingerprintHexBytes();
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            AcceptedAppProto.setPackageNameFor((AcceptedAppProto) this.instance, value);
            return this;
        }

        public Builder setPackageNameBytes(ByteString byteString) {
            copyOnWrite();
            AcceptedAppProto.setPackageNameBytesFor((AcceptedAppProto) this.instance, byteString);
            return this;
        }

        public Builder setSha256CertFingerprintHex(String value) {
            copyOnWrite();
            AcceptedAppProto.setSha256CertFingerprintHexFor((AcceptedAppProto) this.instance, value);
            return this;
        }

        public Builder setSha256CertFingerprintHexBytes(ByteString byteString) {
            copyOnWrite();
            AcceptedAppProto.setSha256CertFingerprintHexBytesFor((AcceptedAppProto) this.instance, byteString);
            return this;
        }

        public Builder(int i) {
            this();
        }
    }

    public static AcceptedAppProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AcceptedAppProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AcceptedAppProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AcceptedAppProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AcceptedAppProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AcceptedAppProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AcceptedAppProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder(AcceptedAppProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AcceptedAppProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AcceptedAppProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AcceptedAppProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
