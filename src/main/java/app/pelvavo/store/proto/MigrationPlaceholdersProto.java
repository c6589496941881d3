package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class MigrationPlaceholdersProto extends GeneratedMessageLite implements MigrationPlaceholdersProtoOrBuilder {
    private static final MigrationPlaceholdersProto DEFAULT_INSTANCE;
    public static final int PLACEHOLDERS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private ProtobufList placeholders_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder implements MigrationPlaceholdersProtoOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(MigrationPlaceholdersProto.accessDefaultInstance());
        }

        public Builder addAllPlaceholders(Iterable<? extends MigrationPlaceholderProto> iterable) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessAddAllPlaceholders((MigrationPlaceholdersProto) this.instance, iterable);
            return this;
        }

        public Builder addPlaceholders(MigrationPlaceholderProto.Builder builder) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessAddPlaceholders((MigrationPlaceholdersProto) this.instance, (MigrationPlaceholderProto) builder.build());
            return this;
        }

        public Builder clearPlaceholders() {
            copyOnWrite();
            MigrationPlaceholdersProto.accessClearPlaceholders((MigrationPlaceholdersProto) this.instance);
            return this;
        }

        @Override
        public MigrationPlaceholderProto getPlaceholders(int index) {
            return ((MigrationPlaceholdersProto) this.instance).getPlaceholders(index);
        }

        @Override
        public int getPlaceholdersCount() {
            return ((MigrationPlaceholdersProto) this.instance).getPlaceholdersCount();
        }

        @Override
        public List<MigrationPlaceholderProto> getPlaceholdersList() {
            return Collections.unmodifiableList(((MigrationPlaceholdersProto) this.instance).getPlaceholdersList());
        }

        public Builder removePlaceholders(int index) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessRemovePlaceholders((MigrationPlaceholdersProto) this.instance, index);
            return this;
        }

        public Builder setPlaceholders(int index, MigrationPlaceholderProto.Builder builder) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessSetPlaceholders((MigrationPlaceholdersProto) this.instance, index, (MigrationPlaceholderProto) builder.build());
            return this;
        }

        public Builder addPlaceholders(int index, MigrationPlaceholderProto migrationPlaceholderProto) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessAddPlaceholdersAt((MigrationPlaceholdersProto) this.instance, index, migrationPlaceholderProto);
            return this;
        }

        public Builder setPlaceholders(int index, MigrationPlaceholderProto migrationPlaceholderProto) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessSetPlaceholders((MigrationPlaceholdersProto) this.instance, index, migrationPlaceholderProto);
            return this;
        }

        public Builder addPlaceholders(MigrationPlaceholderProto migrationPlaceholderProto) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessAddPlaceholders((MigrationPlaceholdersProto) this.instance, migrationPlaceholderProto);
            return this;
        }

        public Builder addPlaceholders(int index, MigrationPlaceholderProto.Builder builder) {
            copyOnWrite();
            MigrationPlaceholdersProto.accessAddPlaceholdersAt((MigrationPlaceholdersProto) this.instance, index, (MigrationPlaceholderProto) builder.build());
            return this;
        }
    }

    public static void accessAddAllPlaceholders(MigrationPlaceholdersProto migrationPlaceholdersProto, Iterable iterable) {
        migrationPlaceholdersProto.addAllPlaceholders(iterable);
    }

    public static void accessAddPlaceholdersAt(MigrationPlaceholdersProto migrationPlaceholdersProto, int index, MigrationPlaceholderProto migrationPlaceholderProto) {
        migrationPlaceholdersProto.addPlaceholders(index, migrationPlaceholderProto);
    }

    public static MigrationPlaceholdersProto accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void accessAddPlaceholders(MigrationPlaceholdersProto migrationPlaceholdersProto, MigrationPlaceholderProto migrationPlaceholderProto) {
        migrationPlaceholdersProto.addPlaceholders(migrationPlaceholderProto);
    }

    public static void accessClearPlaceholders(MigrationPlaceholdersProto migrationPlaceholdersProto) {
        migrationPlaceholdersProto.clearPlaceholders();
    }

    public static void accessRemovePlaceholders(MigrationPlaceholdersProto migrationPlaceholdersProto, int index) {
        migrationPlaceholdersProto.removePlaceholders(index);
    }

    public static void accessSetPlaceholders(MigrationPlaceholdersProto migrationPlaceholdersProto, int index, MigrationPlaceholderProto migrationPlaceholderProto) {
        migrationPlaceholdersProto.setPlaceholders(index, migrationPlaceholderProto);
    }

    private void addAllPlaceholders(Iterable<? extends MigrationPlaceholderProto> iterable) {
        this.ensurePlaceholdersIsMutable();
        AbstractMessageLite.addAll(iterable, this.placeholders_);
    }

    private void addPlaceholders(int index, MigrationPlaceholderProto migrationPlaceholderProto) {
        Objects.requireNonNull(migrationPlaceholderProto);
        this.ensurePlaceholdersIsMutable();
        this.placeholders_.add(index, migrationPlaceholderProto);
    }

    private void addPlaceholders(MigrationPlaceholderProto migrationPlaceholderProto) {
        Objects.requireNonNull(migrationPlaceholderProto);
        this.ensurePlaceholdersIsMutable();
        this.placeholders_.add(migrationPlaceholderProto);
    }

    private void clearPlaceholders() {
        this.placeholders_ = GeneratedMessageLite.emptyProtobufList();
    }

    // Replaces the list with a mutable copy when the current one is not modifiable.
    private void ensurePlaceholdersIsMutable() {
        ProtobufList current = this.placeholders_;
        if (!current.isModifiable()) {
            this.placeholders_ = GeneratedMessageLite.mutableCopy(current);
        }
    }

    public static MigrationPlaceholdersProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MigrationPlaceholdersProto migrationPlaceholdersProto) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(migrationPlaceholdersProto);
    }

    public static MigrationPlaceholdersProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MigrationPlaceholdersProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static MigrationPlaceholdersProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removePlaceholders(int index) {
        this.ensurePlaceholdersIsMutable();
        this.placeholders_.remove(index);
    }

    private void setPlaceholders(int index, MigrationPlaceholderProto migrationPlaceholderProto) {
        Objects.requireNonNull(migrationPlaceholderProto);
        this.ensurePlaceholdersIsMutable();
        this.placeholders_.set(index, migrationPlaceholderProto);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            default: {
                throw null;
            }
            case 6: {
                // Parser is created lazily, once.
                Parser parser = PARSER;
                if (parser != null) return parser;
                synchronized (MigrationPlaceholdersProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                    return parser;
                }
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new Builder(0);
            }
            case 3: {
                return new MigrationPlaceholdersProto();
            }
            case 2: {
                Object[] objects = new Object[]{"placeholders_", MigrationPlaceholderProto.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    @Override
    public MigrationPlaceholderProto getPlaceholders(int index) {
        return (MigrationPlaceholderProto)this.placeholders_.get(index);
    }

    @Override
    public int getPlaceholdersCount() {
        return this.placeholders_.size();
    }

    @Override
    public List<MigrationPlaceholderProto> getPlaceholdersList() {
        return this.placeholders_;
    }

    public MigrationPlaceholderProtoOrBuilder getPlaceholdersOrBuilder(int index) {
        return (MigrationPlaceholderProtoOrBuilder)this.placeholders_.get(index);
    }

    public List<? extends MigrationPlaceholderProtoOrBuilder> getPlaceholdersOrBuilderList() {
        return this.placeholders_;
    }

    public static MigrationPlaceholdersProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public static MigrationPlaceholdersProto parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static MigrationPlaceholdersProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static MigrationPlaceholdersProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MigrationPlaceholdersProto parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static MigrationPlaceholdersProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MigrationPlaceholdersProto parseFrom(InputStream inputStream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static MigrationPlaceholdersProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MigrationPlaceholdersProto parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    static {
        MigrationPlaceholdersProto migrationPlaceholdersProto;
        DEFAULT_INSTANCE = migrationPlaceholdersProto = new MigrationPlaceholdersProto();
        GeneratedMessageLite.registerDefaultInstance(MigrationPlaceholdersProto.class, migrationPlaceholdersProto);
    }
}
