package app.pelvavo.store.proto;

import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

public final class KeystoreProto extends GeneratedMessageLite<KeystoreProto, KeystoreProto.Builder>
    implements KeystoreProtoOrBuilder {
  private KeystoreProto() {
  }
  private int bitField0_;
  public static final int COSE_ALGORITHM_FIELD_NUMBER = 1;
  private int coseAlgorithm_;
  /**
   * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
   * @return The enum numeric value on the wire for coseAlgorithm.
   */
  @Override
  public int getCoseAlgorithmValue() {
    return coseAlgorithm_;
  }
  /**
   * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
   * @return The coseAlgorithm.
   */
  @Override
  public CoseAlgorithmProto getCoseAlgorithm() {
    CoseAlgorithmProto result = CoseAlgorithmProto.forNumber(coseAlgorithm_);
    return result == null ? CoseAlgorithmProto.UNRECOGNIZED : result;
  }
  /**
   * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
   * @param value The enum numeric value on the wire for coseAlgorithm to set.
   */
  private void setCoseAlgorithmValue(int value) {
      coseAlgorithm_ = value;
  }
  /**
   * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
   * @param value The coseAlgorithm to set.
   */
  private void setCoseAlgorithm(CoseAlgorithmProto value) {
    coseAlgorithm_ = value.getNumber();
  }
  /**
   * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
   */
  private void clearCoseAlgorithm() {
    coseAlgorithm_ = 0;
  }

  public static final int SECURITY_LEVEL_FIELD_NUMBER = 2;
  private int securityLevel_;
  /**
   * <code>KeySecurityLevelProto security_level = 2;</code>
   * @return The enum numeric value on the wire for securityLevel.
   */
  @Override
  public int getSecurityLevelValue() {
    return securityLevel_;
  }
  /**
   * <code>KeySecurityLevelProto security_level = 2;</code>
   * @return The securityLevel.
   */
  @Override
  public KeySecurityLevelProto getSecurityLevel() {
    KeySecurityLevelProto result = KeySecurityLevelProto.forNumber(securityLevel_);
    return result == null ? KeySecurityLevelProto.UNRECOGNIZED : result;
  }
  /**
   * <code>KeySecurityLevelProto security_level = 2;</code>
   * @param value The enum numeric value on the wire for securityLevel to set.
   */
  private void setSecurityLevelValue(int value) {
      securityLevel_ = value;
  }
  /**
   * <code>KeySecurityLevelProto security_level = 2;</code>
   * @param value The securityLevel to set.
   */
  private void setSecurityLevel(KeySecurityLevelProto value) {
    securityLevel_ = value.getNumber();
  }
  /**
   * <code>KeySecurityLevelProto security_level = 2;</code>
   */
  private void clearSecurityLevel() {
    securityLevel_ = 0;
  }

  public static final int PRF_FIELD_NUMBER = 3;
  private PrfProto prf_;
  /**
   * <code>PrfProto prf = 3;</code>
   */
  @Override
  public boolean hasPrf() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>PrfProto prf = 3;</code>
   */
  @Override
  public PrfProto getPrf() {
    return prf_ == null ? PrfProto.getDefaultInstance() : prf_;
  }
  /**
   * <code>PrfProto prf = 3;</code>
   */
  private void setPrf(PrfProto value) {
    Objects.requireNonNull(value);
  prf_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>PrfProto prf = 3;</code>
   */
  @SuppressWarnings({"ReferenceEquality"})
  private void mergePrf(PrfProto value) {
    Objects.requireNonNull(value);
  if (prf_ != null &&
        prf_ != PrfProto.getDefaultInstance()) {
      prf_ =
        PrfProto.newBuilder(prf_).mergeFrom(value).buildPartial();
    } else {
      prf_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>PrfProto prf = 3;</code>
   */
  private void clearPrf() {  prf_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int PUBLIC_KEY_SPKI_FIELD_NUMBER = 4;
  private ByteString publicKeySpki_ = ByteString.EMPTY;
  /**
   * <code>bytes public_key_spki = 4;</code>
   * @return The publicKeySpki.
   */
  @Override
  public ByteString getPublicKeySpki() {
    return publicKeySpki_;
  }
  /**
   * <code>bytes public_key_spki = 4;</code>
   * @param value The publicKeySpki to set.
   */
  private void setPublicKeySpki(ByteString value) {
    Objects.requireNonNull(value);
  publicKeySpki_ = value;
    }
  /**
   * <code>bytes public_key_spki = 4;</code>
   */
  private void clearPublicKeySpki() {
    publicKeySpki_ = getDefaultInstance().getPublicKeySpki();
  }

  public static KeystoreProto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static KeystoreProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeystoreProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static KeystoreProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeystoreProto parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static KeystoreProto parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeystoreProto parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static KeystoreProto parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeystoreProto parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static KeystoreProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeystoreProto parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static KeystoreProto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(KeystoreProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        KeystoreProto, Builder>
      implements
      KeystoreProtoOrBuilder {
    // Construct using app.pelvavo.store.proto.KeystoreProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
     * @return The enum numeric value on the wire for coseAlgorithm.
     */
    @Override
    public int getCoseAlgorithmValue() {
      return instance.getCoseAlgorithmValue();
    }
    /**
     * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
     * @param value The enum numeric value on the wire for coseAlgorithm to set.
     * @return This builder for chaining.
     */
    public Builder setCoseAlgorithmValue(int value) {
      copyOnWrite();
      instance.setCoseAlgorithmValue(value);
      return this;
    }
    /**
     * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
     * @return The coseAlgorithm.
     */
    @Override
    public CoseAlgorithmProto getCoseAlgorithm() {
      return instance.getCoseAlgorithm();
    }
    /**
     * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
     * @param value The coseAlgorithm to set.
     * @return This builder for chaining.
     */
    public Builder setCoseAlgorithm(CoseAlgorithmProto value) {
      copyOnWrite();
      instance.setCoseAlgorithm(value);
      return this;
    }
    /**
     * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCoseAlgorithm() {
      copyOnWrite();
      instance.clearCoseAlgorithm();
      return this;
    }

    /**
     * <code>KeySecurityLevelProto security_level = 2;</code>
     * @return The enum numeric value on the wire for securityLevel.
     */
    @Override
    public int getSecurityLevelValue() {
      return instance.getSecurityLevelValue();
    }
    /**
     * <code>KeySecurityLevelProto security_level = 2;</code>
     * @param value The enum numeric value on the wire for securityLevel to set.
     * @return This builder for chaining.
     */
    public Builder setSecurityLevelValue(int value) {
      copyOnWrite();
      instance.setSecurityLevelValue(value);
      return this;
    }
    /**
     * <code>KeySecurityLevelProto security_level = 2;</code>
     * @return The securityLevel.
     */
    @Override
    public KeySecurityLevelProto getSecurityLevel() {
      return instance.getSecurityLevel();
    }
    /**
     * <code>KeySecurityLevelProto security_level = 2;</code>
     * @param value The securityLevel to set.
     * @return This builder for chaining.
     */
    public Builder setSecurityLevel(KeySecurityLevelProto value) {
      copyOnWrite();
      instance.setSecurityLevel(value);
      return this;
    }
    /**
     * <code>KeySecurityLevelProto security_level = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSecurityLevel() {
      copyOnWrite();
      instance.clearSecurityLevel();
      return this;
    }

    /**
     * <code>PrfProto prf = 3;</code>
     */
    @Override
    public boolean hasPrf() {
      return instance.hasPrf();
    }
    /**
     * <code>PrfProto prf = 3;</code>
     */
    @Override
    public PrfProto getPrf() {
      return instance.getPrf();
    }
    /**
     * <code>PrfProto prf = 3;</code>
     */
    public Builder setPrf(PrfProto value) {
      copyOnWrite();
      instance.setPrf(value);
      return this;
      }
    /**
     * <code>PrfProto prf = 3;</code>
     */
    public Builder setPrf(
        PrfProto.Builder builderForValue) {
      copyOnWrite();
      instance.setPrf(builderForValue.build());
      return this;
    }
    /**
     * <code>PrfProto prf = 3;</code>
     */
    public Builder mergePrf(PrfProto value) {
      copyOnWrite();
      instance.mergePrf(value);
      return this;
    }
    /**
     * <code>PrfProto prf = 3;</code>
     */
    public Builder clearPrf() {  copyOnWrite();
      instance.clearPrf();
      return this;
    }

    /**
     * <code>bytes public_key_spki = 4;</code>
     * @return The publicKeySpki.
     */
    @Override
    public ByteString getPublicKeySpki() {
      return instance.getPublicKeySpki();
    }
    /**
     * <code>bytes public_key_spki = 4;</code>
     * @param value The publicKeySpki to set.
     * @return This builder for chaining.
     */
    public Builder setPublicKeySpki(ByteString value) {
      copyOnWrite();
      instance.setPublicKeySpki(value);
      return this;
    }
    /**
     * <code>bytes public_key_spki = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublicKeySpki() {  copyOnWrite();
      instance.clearPublicKeySpki();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeystoreProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "coseAlgorithm_",
            "securityLevel_",
            "prf_",
            "publicKeySpki_",
          };
          String info =
              "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\f\u0003\u1009\u0000\u0004\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (KeystoreProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw new NullPointerException();
  }


  private static final KeystoreProto DEFAULT_INSTANCE;
  static {
    KeystoreProto defaultInstance = new KeystoreProto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      KeystoreProto.class, defaultInstance);
  }

  public static KeystoreProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
