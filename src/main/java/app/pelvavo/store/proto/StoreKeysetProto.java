package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

public final class StoreKeysetProto
        extends GeneratedMessageLite<StoreKeysetProto, StoreKeysetProto.Builder>
        implements StoreKeysetProtoOrBuilder {
    private static final StoreKeysetProto DEFAULT_INSTANCE = new StoreKeysetProto();
    public static final int DEVICE_FIELD_NUMBER = 1;
    private static volatile Parser<StoreKeysetProto> PARSER = null;
    private Object protection_;
    private int protectionCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(StoreKeysetProto.class, DEFAULT_INSTANCE);
    }

    private StoreKeysetProto() {
    }

    private void clearDevice() {
        if (this.protectionCase_ == 1) {
            this.protectionCase_ = 0;
            this.protection_ = null;
        }
    }

    private void clearProtection() {
        this.protectionCase_ = 0;
        this.protection_ = null;
    }

    public static void clearDeviceOf(StoreKeysetProto storeKeysetProto) {
        storeKeysetProto.clearDevice();
    }

    public static void clearProtectionOf(StoreKeysetProto storeKeysetProto) {
        storeKeysetProto.clearProtection();
    }

    public static StoreKeysetProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void mergeDeviceOf(
            StoreKeysetProto storeKeysetProto, DeviceKeysetProto deviceKeysetProto) {
        storeKeysetProto.mergeDevice(deviceKeysetProto);
    }

    public static void setDeviceOf(
            StoreKeysetProto storeKeysetProto, DeviceKeysetProto deviceKeysetProto) {
        storeKeysetProto.setDevice(deviceKeysetProto);
    }

    public static StoreKeysetProto getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDevice(DeviceKeysetProto deviceKeysetProto) {
        Objects.requireNonNull(deviceKeysetProto);
        DeviceKeysetProto defaultDevice = DeviceKeysetProto.getDefaultInstance();
        if (this.protectionCase_ != 1 || this.protection_ == defaultDevice) {
            this.protection_ = deviceKeysetProto;
        } else {
            this.protection_ =
                    ((DeviceKeysetProto.Builder)
                            DeviceKeysetProto.newBuilder((DeviceKeysetProto) this.protection_)
                                    .mergeFrom(deviceKeysetProto))
                            .buildPartial();
        }
        this.protectionCase_ = 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StoreKeysetProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static StoreKeysetProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<StoreKeysetProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDevice(DeviceKeysetProto deviceKeysetProto) {
        Objects.requireNonNull(deviceKeysetProto);
        this.protection_ = deviceKeysetProto;
        this.protectionCase_ = 1;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\u0000\u0001\u0001\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001<\u0000",
                        new Object[]{
                                "protection_",
                                "protectionCase_",
                                DeviceKeysetProto.class,
                        });
            case 3:
                return new StoreKeysetProto();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<StoreKeysetProto> parser = PARSER;
                if (parser == null) {
                    synchronized (StoreKeysetProto.class) {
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
    public DeviceKeysetProto getDevice() {
        return this.protectionCase_ == 1
                ? (DeviceKeysetProto) this.protection_
                : DeviceKeysetProto.getDefaultInstance();
    }

    @Override
    public ProtectionCase getProtectionCase() {
        return ProtectionCase.forNumber(this.protectionCase_);
    }

    @Override
    public boolean hasDevice() {
        return this.protectionCase_ == 1;
    }

    public static Builder newBuilder(StoreKeysetProto storeKeysetProto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(storeKeysetProto);
    }

    public static StoreKeysetProto parseDelimitedFrom(
            InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static StoreKeysetProto parseFrom(
            ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static StoreKeysetProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreKeysetProto parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreKeysetProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreKeysetProto parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreKeysetProto parseFrom(
            InputStream inputStream) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static StoreKeysetProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static StoreKeysetProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreKeysetProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StoreKeysetProto) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public enum ProtectionCase {
        DEVICE(1),
        PROTECTION_NOT_SET(0);
        private final int value;

        ProtectionCase(int i) {
            this.value = i;
        }

        public static ProtectionCase forNumber(int i) {
            if (i == 0) {
                return PROTECTION_NOT_SET;
            }
            if (i != 1) {
                return null;
            }
            return DEVICE;
        }

        @Deprecated
        public static ProtectionCase valueOf(int i) {
            return forNumber(i);
        }

        public int getNumber() {
            return this.value;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StoreKeysetProto, Builder> implements StoreKeysetProtoOrBuilder {
        private Builder() {
            super(StoreKeysetProto.getSharedDefaultInstance());
        }

        public Builder clearDevice() {
            copyOnWrite();
            StoreKeysetProto.clearDeviceOf((StoreKeysetProto) this.instance);
            return this;
        }

        public Builder clearProtection() {
            copyOnWrite();
            StoreKeysetProto.clearProtectionOf((StoreKeysetProto) this.instance);
            return this;
        }

        @Override
        public DeviceKeysetProto getDevice() {
            return ((StoreKeysetProto) this.instance).getDevice();
        }

        @Override
        public ProtectionCase getProtectionCase() {
            return ((StoreKeysetProto) this.instance).getProtectionCase();
        }

        @Override
        public boolean hasDevice() {
            return ((StoreKeysetProto) this.instance).hasDevice();
        }

        public Builder mergeDevice(DeviceKeysetProto deviceKeysetProto) {
            copyOnWrite();
            StoreKeysetProto.mergeDeviceOf(
                    (StoreKeysetProto) this.instance, deviceKeysetProto);
            return this;
        }

        public Builder setDevice(DeviceKeysetProto.Builder builder) {
            copyOnWrite();
            StoreKeysetProto.setDeviceOf(
                    (StoreKeysetProto) this.instance, (DeviceKeysetProto) builder.build());
            return this;
        }

        public Builder(int i) {
            this();
        }

        public Builder setDevice(DeviceKeysetProto deviceKeysetProto) {
            copyOnWrite();
            StoreKeysetProto.setDeviceOf((StoreKeysetProto) this.instance, deviceKeysetProto);
            return this;
        }
    }
}
