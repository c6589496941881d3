package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class AcceptedAppListProto extends GeneratedMessageLite implements AcceptedAppListProtoOrBuilder {
    private static final AcceptedAppListProto DEFAULT_INSTANCE = new AcceptedAppListProto();
    public static final int APPS_FIELD_NUMBER = 1;
    private ProtobufList apps_ = GeneratedMessageLite.emptyProtobufList();
    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements AcceptedAppListProtoOrBuilder {
        private Builder() {
            super(AcceptedAppListProto.defaultInstance());
        }

        @Override
        public AcceptedAppProto getApps(int i) {
            return ((AcceptedAppListProto) this.instance).getApps(i);
        }

        @Override
        public int getAppsCount() {
            return ((AcceptedAppListProto) this.instance).getAppsCount();
        }

        @Override
        public List<AcceptedAppProto> getAppsList() {
            return Collections.unmodifiableList(((AcceptedAppListProto) this.instance).getAppsList());
        }

        public Builder addAllApps(Iterable<? extends AcceptedAppProto> iterable) {
            this.copyOnWrite();
            AcceptedAppListProto.addAllAppsTo((AcceptedAppListProto) this.instance, iterable);
            return this;
        }

        public Builder addApps(AcceptedAppProto thisValue) {
            this.copyOnWrite();
            AcceptedAppListProto.addAppsTo((AcceptedAppListProto) this.instance, thisValue);
            return this;
        }

        public Builder clearApps() {
            this.copyOnWrite();
            AcceptedAppListProto.clearAppsOf((AcceptedAppListProto) this.instance);
            return this;
        }

        public Builder removeApps(int i) {
            this.copyOnWrite();
            AcceptedAppListProto.removeAppsAt((AcceptedAppListProto) this.instance, i);
            return this;
        }

        public Builder setApps(int i, AcceptedAppProto thisValue) {
            this.copyOnWrite();
            AcceptedAppListProto.setAppsAt((AcceptedAppListProto) this.instance, i, thisValue);
            return this;
        }

        public Builder addApps(int i, AcceptedAppProto thisValue) {
            this.copyOnWrite();
            AcceptedAppListProto.addAppsAt((AcceptedAppListProto) this.instance, i, thisValue);
            return this;
        }

        public Builder setApps(int i, AcceptedAppProto.Builder builderForValue) {
            this.copyOnWrite();
            AcceptedAppListProto.setAppsAt((AcceptedAppListProto) this.instance, i, (AcceptedAppProto) builderForValue.build());
            return this;
        }

        public Builder addApps(AcceptedAppProto.Builder builderForValue) {
            this.copyOnWrite();
            AcceptedAppListProto.addAppsTo((AcceptedAppListProto) this.instance, (AcceptedAppProto) builderForValue.build());
            return this;
        }

        public Builder addApps(int i, AcceptedAppProto.Builder builderForValue) {
            this.copyOnWrite();
            AcceptedAppListProto.addAppsAt((AcceptedAppListProto) this.instance, i, (AcceptedAppProto) builderForValue.build());
            return this;
        }

        public Builder(int i) {
            this();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AcceptedAppListProto.class, DEFAULT_INSTANCE);
    }

    private AcceptedAppListProto() {
    }

    private void addAllApps(Iterable<? extends AcceptedAppProto> iterable) {
        ensureAppsIsMutable();
        AbstractMessageLite.addAll(iterable, this.apps_);
    }

    private void addApps(AcceptedAppProto thisValue) {
        Objects.requireNonNull(thisValue);
        ensureAppsIsMutable();
        this.apps_.add(thisValue);
    }

    private void clearApps() {
        this.apps_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureAppsIsMutable() {
        ProtobufList protobufList = this.apps_;
        if (!protobufList.isModifiable()) {
            this.apps_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static void addAllAppsTo(AcceptedAppListProto thisValue, Iterable iterable) {
        thisValue.addAllApps(iterable);
    }

    public static void addAppsAt(AcceptedAppListProto thisValue, int i, AcceptedAppProto thisValue2) {
        thisValue.addApps(i, thisValue2);
    }

    public static void addAppsTo(AcceptedAppListProto thisValue, AcceptedAppProto thisValue2) {
        thisValue.addApps(thisValue2);
    }

    public static void clearAppsOf(AcceptedAppListProto thisValue) {
        thisValue.clearApps();
    }

    public static void removeAppsAt(AcceptedAppListProto thisValue, int i) {
        thisValue.removeApps(i);
    }

    public static void setAppsAt(AcceptedAppListProto thisValue, int i, AcceptedAppProto thisValue2) {
        thisValue.setApps(i, thisValue2);
    }

    private void removeApps(int i) {
        ensureAppsIsMutable();
        this.apps_.remove(i);
    }

    private void setApps(int i, AcceptedAppProto thisValue) {
        Objects.requireNonNull(thisValue);
        ensureAppsIsMutable();
        this.apps_.set(i, thisValue);
    }

    private void addApps(int i, AcceptedAppProto thisValue) {
        Objects.requireNonNull(thisValue);
        ensureAppsIsMutable();
        this.apps_.add(i, thisValue);
    }

    public AcceptedAppProto getApps(int i) {
        return (AcceptedAppProto) this.apps_.get(i);
    }

    public int getAppsCount() {
        return this.apps_.size();
    }

    public List<AcceptedAppProto> getAppsList() {
        return this.apps_;
    }

    public AcceptedAppProtoOrBuilder getAppsOrBuilder(int i) {
        return (AcceptedAppProtoOrBuilder) this.apps_.get(i);
    }

    public List<? extends AcceptedAppProtoOrBuilder> getAppsOrBuilderList() {
        return this.apps_;
    }

    public static AcceptedAppListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AcceptedAppListProto thisValue) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(thisValue);
    }

    public static AcceptedAppListProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AcceptedAppListProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AcceptedAppListProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AcceptedAppListProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AcceptedAppListProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AcceptedAppListProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AcceptedAppListProto parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AcceptedAppListProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static AcceptedAppListProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AcceptedAppListProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AcceptedAppListProto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AcceptedAppListProto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AcceptedAppListProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"apps_", AcceptedAppProto.class});
            case 3:
                return new AcceptedAppListProto();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AcceptedAppListProto.class) {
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
}
