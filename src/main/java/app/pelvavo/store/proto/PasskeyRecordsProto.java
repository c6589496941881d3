package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class PasskeyRecordsProto extends GeneratedMessageLite<PasskeyRecordsProto, PasskeyRecordsProto.Builder>
    implements
    PasskeyRecordsProtoOrBuilder {
  private PasskeyRecordsProto() {
    records_ = emptyProtobufList();
  }

  public static final int RECORDS_FIELD_NUMBER = 1;
  private ProtobufList records_;
  @Override public List<PasskeyRecordProto> getRecordsList() {
    return records_;
  }
  public List<? extends PasskeyRecordProtoOrBuilder> 
      getRecordsOrBuilderList() {
    return records_;
  }
  @Override public int getRecordsCount() {
    return records_.size();
  }
  @Override public PasskeyRecordProto getRecords(int index) {
    return (PasskeyRecordProto) records_.get(index);
  }
  public PasskeyRecordProtoOrBuilder getRecordsOrBuilder(
      int index) {
    return (PasskeyRecordProtoOrBuilder) records_.get(index);
  }
  private void ensureRecordsIsMutable() {
    ProtobufList tmp = records_;
    if (!tmp.isModifiable()) {
      records_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setRecords(
      int index, PasskeyRecordProto value) {
    value.getClass();
  ensureRecordsIsMutable();
    records_.set(index, value);
  }
  private void addRecords(PasskeyRecordProto value) {
    value.getClass();
  ensureRecordsIsMutable();
    records_.add(value);
  }
  private void addRecords(
      int index, PasskeyRecordProto value) {
    value.getClass();
  ensureRecordsIsMutable();
    records_.add(index, value);
  }
  private void addAllRecords(
      Iterable<? extends PasskeyRecordProto> values) {
    ensureRecordsIsMutable();
    AbstractMessageLite.addAll(values, records_);
  }
  private void clearRecords() {
    records_ = emptyProtobufList();
  }
  private void removeRecords(int index) {
    ensureRecordsIsMutable();
    records_.remove(index);
  }

  public static void accessAddAllRecords(PasskeyRecordsProto message, Iterable values) {
    message.addAllRecords(values);
  }
  public static void accessAddRecordsAt(PasskeyRecordsProto message, int index, PasskeyRecordProto value) {
    message.addRecords(index, value);
  }
  public static void accessAddRecords(PasskeyRecordsProto message, PasskeyRecordProto value) {
    message.addRecords(value);
  }
  public static void accessClearRecords(PasskeyRecordsProto message) {
    message.clearRecords();
  }
  public static void accessRemoveRecords(PasskeyRecordsProto message, int index) {
    message.removeRecords(index);
  }
  public static void accessSetRecords(PasskeyRecordsProto message, int index, PasskeyRecordProto value) {
    message.setRecords(index, value);
  }
  public static PasskeyRecordsProto defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static PasskeyRecordsProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PasskeyRecordsProto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PasskeyRecordsProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PasskeyRecordsProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PasskeyRecordsProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PasskeyRecordsProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PasskeyRecordsProto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PasskeyRecordsProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PasskeyRecordsProto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PasskeyRecordsProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PasskeyRecordsProto parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PasskeyRecordsProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PasskeyRecordsProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<PasskeyRecordsProto, Builder> implements
      PasskeyRecordsProtoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(int unused) {
      this();
    }

    @Override public List<PasskeyRecordProto> getRecordsList() {
      return Collections.unmodifiableList(
          ((PasskeyRecordsProto) instance).getRecordsList());
    }
    @Override public int getRecordsCount() {
      return ((PasskeyRecordsProto) instance).getRecordsCount();
    }    @Override public PasskeyRecordProto getRecords(int index) {
      return ((PasskeyRecordsProto) instance).getRecords(index);
    }
    public Builder setRecords(
        int index, PasskeyRecordProto value) {
      copyOnWrite();
      PasskeyRecordsProto.accessSetRecords((PasskeyRecordsProto) instance, index, value);
      return this;
    }
    public Builder setRecords(
        int index, PasskeyRecordProto.Builder builderForValue) {
      copyOnWrite();
      PasskeyRecordsProto.accessSetRecords((PasskeyRecordsProto) instance, index,
          (PasskeyRecordProto) builderForValue.build());
      return this;
    }
    public Builder addRecords(PasskeyRecordProto value) {
      copyOnWrite();
      PasskeyRecordsProto.accessAddRecords((PasskeyRecordsProto) instance, value);
      return this;
    }
    public Builder addRecords(
        int index, PasskeyRecordProto value) {
      copyOnWrite();
      PasskeyRecordsProto.accessAddRecordsAt((PasskeyRecordsProto) instance, index, value);
      return this;
    }
    public Builder addRecords(
        PasskeyRecordProto.Builder builderForValue) {
      copyOnWrite();
      PasskeyRecordsProto.accessAddRecords((PasskeyRecordsProto) instance,
          (PasskeyRecordProto) builderForValue.build());
      return this;
    }
    public Builder addRecords(
        int index, PasskeyRecordProto.Builder builderForValue) {
      copyOnWrite();
      PasskeyRecordsProto.accessAddRecordsAt((PasskeyRecordsProto) instance, index,
          (PasskeyRecordProto) builderForValue.build());
      return this;
    }
    public Builder addAllRecords(
        Iterable<? extends PasskeyRecordProto> values) {
      copyOnWrite();
      PasskeyRecordsProto.accessAddAllRecords((PasskeyRecordsProto) instance, values);
      return this;
    }
    public Builder clearRecords() {
      copyOnWrite();
      PasskeyRecordsProto.accessClearRecords((PasskeyRecordsProto) instance);
      return this;
    }
    public Builder removeRecords(int index) {
      copyOnWrite();
      PasskeyRecordsProto.accessRemoveRecords((PasskeyRecordsProto) instance, index);
      return this;
    }
  }
  ;

  // Dispatches the runtime's per-message operations by their ordinal.
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = new Object[] {
            "records_",
            PasskeyRecordProto.class,
        };
        String info =
            "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3:
        return new PasskeyRecordsProto();
      case 4:
        return new Builder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (PasskeyRecordsProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw null;
    }
  }

  private static final PasskeyRecordsProto DEFAULT_INSTANCE;
  static {
    PasskeyRecordsProto defaultInstance = new PasskeyRecordsProto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        PasskeyRecordsProto.class, defaultInstance);
  }

  public static PasskeyRecordsProto getDefaultInstance() {
    return defaultInstance();
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
