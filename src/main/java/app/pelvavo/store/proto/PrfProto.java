package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

public final class PrfProto extends GeneratedMessageLite<PrfProto, PrfProto.Builder>
    implements
    PrfProtoOrBuilder {
  private PrfProto() {}

  public static final int SECURITY_LEVEL_FIELD_NUMBER = 1;
  private int securityLevel_;
  /**
   * @return The enum numeric value on the wire for securityLevel.
   */
  @Override
  public int getSecurityLevelValue() {
    return securityLevel_;
  }
  /**
   * @return The securityLevel, or UNRECOGNIZED for an unknown wire value.
   */
  @Override
  public app.pelvavo.store.proto.KeySecurityLevelProto getSecurityLevel() {
    app.pelvavo.store.proto.KeySecurityLevelProto result = app.pelvavo.store.proto.KeySecurityLevelProto.forNumber(securityLevel_);
    return result == null ? app.pelvavo.store.proto.KeySecurityLevelProto.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for securityLevel to set.
   */
  private void setSecurityLevelValue(int value) {
      securityLevel_ = value;
  }
  /**
   * @param value The securityLevel to set.
   */
  private void setSecurityLevel(
      app.pelvavo.store.proto.KeySecurityLevelProto value) {
    securityLevel_ = value.getNumber();
    
  }
  private void clearSecurityLevel() {
    
    securityLevel_ = 0;
  }

  public static void accessClearSecurityLevel(PrfProto message) {
    message.clearSecurityLevel();
  }
  public static void accessSetSecurityLevel(PrfProto message, KeySecurityLevelProto value) {
    message.setSecurityLevel(value);
  }
  public static void accessSetSecurityLevelValue(PrfProto message, int value) {
    message.setSecurityLevelValue(value);
  }
  public static PrfProto defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static PrfProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PrfProto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PrfProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PrfProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PrfProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PrfProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PrfProto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PrfProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PrfProto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PrfProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PrfProto parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PrfProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PrfProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<PrfProto, Builder> implements
      PrfProtoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(int unused) {
      this();
    }

    /**
     * @return The enum numeric value on the wire for securityLevel.
     */
    @Override
    public int getSecurityLevelValue() {
      return ((PrfProto) instance).getSecurityLevelValue();
    }
    /**
     * @param value The enum numeric value on the wire for securityLevel to set.
     * @return This builder for chaining.
     */
    public Builder setSecurityLevelValue(int value) {
      copyOnWrite();
      PrfProto.accessSetSecurityLevelValue((PrfProto) instance, value);
      return this;
    }
    /**
     * @return The securityLevel.
     */
    @Override
    public app.pelvavo.store.proto.KeySecurityLevelProto getSecurityLevel() {
      return ((PrfProto) instance).getSecurityLevel();
    }
    /**
     * @param value The securityLevel to set.
     * @return This builder for chaining.
     */
    public Builder setSecurityLevel(app.pelvavo.store.proto.KeySecurityLevelProto value) {
      copyOnWrite();
      PrfProto.accessSetSecurityLevel((PrfProto) instance, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSecurityLevel() {      copyOnWrite();
      PrfProto.accessClearSecurityLevel((PrfProto) instance);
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
            "securityLevel_",
        };
        String info =
            "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\f";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3:
        return new PrfProto();
      case 4:
        return new Builder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (PrfProto.class) {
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

  private static final PrfProto DEFAULT_INSTANCE;
  static {
    PrfProto defaultInstance = new PrfProto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        PrfProto.class, defaultInstance);
  }

  public static PrfProto getDefaultInstance() {
    return defaultInstance();
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
