package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.WireFormat;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class DeniedNativeAppsProto extends GeneratedMessageLite implements DeniedNativeAppsProtoOrBuilder {
    public static final int ACCEPTED_FIELD_NUMBER = 2;
    public static final int DENIED_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    private static final DeniedNativeAppsProto DEFAULT_INSTANCE = new DeniedNativeAppsProto();
    private MapFieldLite accepted_ = MapFieldLite.emptyMapField();
    private ProtobufList denied_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder implements DeniedNativeAppsProtoOrBuilder {
        private Builder() {
            super(DeniedNativeAppsProto.defaultInstance());
        }

        public Builder addAllDenied(Iterable<? extends DeniedNativeAppProto> values) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).addAllDenied(values);
            return this;
        }

        public Builder addDenied(DeniedNativeAppProto value) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).addDenied(value);
            return this;
        }

        public Builder clearAccepted() {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).getMutableAcceptedMap().clear();
            return this;
        }

        public Builder clearDenied() {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).clearDenied();
            return this;
        }

        @Override
        public boolean containsAccepted(String key) {
            Objects.requireNonNull(key);
            return ((DeniedNativeAppsProto) this.instance).getAcceptedMap().containsKey(key);
        }

        @Override
        @Deprecated
        public Map<String, AcceptedAppListProto> getAccepted() {
            return getAcceptedMap();
        }

        @Override
        public int getAcceptedCount() {
            return ((DeniedNativeAppsProto) this.instance).getAcceptedMap().size();
        }

        @Override
        public Map<String, AcceptedAppListProto> getAcceptedMap() {
            return Collections.unmodifiableMap(((DeniedNativeAppsProto) this.instance).getAcceptedMap());
        }

        @Override
        public AcceptedAppListProto getAcceptedOrDefault(String key, AcceptedAppListProto defaultValue) {
            Objects.requireNonNull(key);
            Map<String, AcceptedAppListProto> map = ((DeniedNativeAppsProto) this.instance).getAcceptedMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public AcceptedAppListProto getAcceptedOrThrow(String key) {
            Objects.requireNonNull(key);
            Map<String, AcceptedAppListProto> map = ((DeniedNativeAppsProto) this.instance).getAcceptedMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        @Override
        public DeniedNativeAppProto getDenied(int index) {
            return ((DeniedNativeAppsProto) this.instance).getDenied(index);
        }

        @Override
        public int getDeniedCount() {
            return ((DeniedNativeAppsProto) this.instance).getDeniedCount();
        }

        @Override
        public List<DeniedNativeAppProto> getDeniedList() {
            return Collections.unmodifiableList(((DeniedNativeAppsProto) this.instance).getDeniedList());
        }

        public Builder putAccepted(String key, AcceptedAppListProto value) {
            Objects.requireNonNull(key);
            Objects.requireNonNull(value);
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).getMutableAcceptedMap().put(key, value);
            return this;
        }

        public Builder putAllAccepted(Map<String, AcceptedAppListProto> values) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).getMutableAcceptedMap().putAll(values);
            return this;
        }

        public Builder removeAccepted(String key) {
            Objects.requireNonNull(key);
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).getMutableAcceptedMap().remove(key);
            return this;
        }

        public Builder removeDenied(int index) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).removeDenied(index);
            return this;
        }

        public Builder setDenied(int index, DeniedNativeAppProto value) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).setDenied(index, value);
            return this;
        }

        public Builder(int i) {
            this();
        }

        public Builder addDenied(int index, DeniedNativeAppProto value) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).addDenied(index, value);
            return this;
        }

        public Builder addDenied(DeniedNativeAppProto.Builder builderForValue) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).addDenied((DeniedNativeAppProto) builderForValue.build());
            return this;
        }

        public Builder addDenied(int index, DeniedNativeAppProto.Builder builderForValue) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).addDenied(index, (DeniedNativeAppProto) builderForValue.build());
            return this;
        }

        public Builder setDenied(int index, DeniedNativeAppProto.Builder builderForValue) {
            copyOnWrite();
            ((DeniedNativeAppsProto) this.instance).setDenied(index, (DeniedNativeAppProto) builderForValue.build());
            return this;
        }
    }

    public static final class AcceptedDefaultEntryHolder {
        static final MapEntryLite defaultEntry;

        static {
            WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
            WireFormat.FieldType valueType = WireFormat.FieldType.MESSAGE;
            AcceptedAppListProto defaultInstance = AcceptedAppListProto.getDefaultInstance();
            defaultEntry = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultInstance);
        }

        private AcceptedDefaultEntryHolder() {
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(DeniedNativeAppsProto.class, DEFAULT_INSTANCE);
    }

    private DeniedNativeAppsProto() {
    }

    private void addAllDenied(Iterable<? extends DeniedNativeAppProto> iterable) {
        ensureDeniedIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.denied_);
    }

    private void addDenied(DeniedNativeAppProto value) {
        Objects.requireNonNull(value);
        ensureDeniedIsMutable();
        this.denied_.add(value);
    }

    private void clearDenied() {
        this.denied_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureDeniedIsMutable() {
        ProtobufList tmp = this.denied_;
        if (!tmp.isModifiable()) {
            this.denied_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static DeniedNativeAppsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, AcceptedAppListProto> getMutableAcceptedMap() {
        return internalGetMutableAccepted();
    }

    private MapFieldLite internalGetAccepted() {
        return this.accepted_;
    }

    private MapFieldLite internalGetMutableAccepted() {
        if (!this.accepted_.isMutable()) {
            this.accepted_ = this.accepted_.mutableCopy();
        }
        return this.accepted_;
    }

    private void removeDenied(int index) {
        ensureDeniedIsMutable();
        this.denied_.remove(index);
    }

    private void setDenied(int index, DeniedNativeAppProto value) {
        Objects.requireNonNull(value);
        ensureDeniedIsMutable();
        this.denied_.set(index, value);
    }

    public static DeniedNativeAppsProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeniedNativeAppsProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DeniedNativeAppsProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        Parser parser;
        // Dispatch on the ordinal of the requested operation
        switch (method.ordinal()) {
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new Builder(0);
            case 3:
                return new DeniedNativeAppsProto();
            case 2:
                Object[] objects = {"denied_", DeniedNativeAppProto.class, "accepted_", AcceptedDefaultEntryHolder.defaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0001\u0000\u0001\u001b\u00022", objects);
            case 0:
                return (byte) 1;
            case 6:
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (DeniedNativeAppsProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    @Override
    public boolean containsAccepted(String key) {
        Objects.requireNonNull(key);
        return internalGetAccepted().containsKey(key);
    }

    @Override
    @Deprecated
    public Map<String, AcceptedAppListProto> getAccepted() {
        return getAcceptedMap();
    }

    @Override
    public int getAcceptedCount() {
        return internalGetAccepted().size();
    }

    @Override
    public Map<String, AcceptedAppListProto> getAcceptedMap() {
        return Collections.unmodifiableMap(internalGetAccepted());
    }

    @Override
    public AcceptedAppListProto getAcceptedOrDefault(String key, AcceptedAppListProto defaultValue) {
        Objects.requireNonNull(key);
        MapFieldLite map = internalGetAccepted();
        AcceptedAppListProto value = (AcceptedAppListProto) map.get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public AcceptedAppListProto getAcceptedOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite map = internalGetAccepted();
        Object obj = map.get(key);
        if (obj != null) {
            return (AcceptedAppListProto) obj;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public DeniedNativeAppProto getDenied(int index) {
        return (DeniedNativeAppProto) this.denied_.get(index);
    }

    @Override
    public int getDeniedCount() {
        return this.denied_.size();
    }

    @Override
    public List<DeniedNativeAppProto> getDeniedList() {
        return this.denied_;
    }

    public DeniedNativeAppProtoOrBuilder getDeniedOrBuilder(int index) {
        return (DeniedNativeAppProtoOrBuilder) this.denied_.get(index);
    }

    public List<? extends DeniedNativeAppProtoOrBuilder> getDeniedOrBuilderList() {
        return this.denied_;
    }

    public static Builder newBuilder(DeniedNativeAppsProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeniedNativeAppsProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeniedNativeAppsProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void addDenied(int index, DeniedNativeAppProto value) {
        Objects.requireNonNull(value);
        ensureDeniedIsMutable();
        this.denied_.add(index, value);
    }

    public static DeniedNativeAppsProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeniedNativeAppsProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeniedNativeAppsProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeniedNativeAppsProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeniedNativeAppsProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeniedNativeAppsProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeniedNativeAppsProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeniedNativeAppsProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeniedNativeAppsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
