package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

/**
 * A denied native Android app for a relying party (identified by origin).
 */
public final class DeniedNativeAppProto extends GeneratedMessageLite<DeniedNativeAppProto, DeniedNativeAppProto.Builder>
    implements
    DeniedNativeAppProtoOrBuilder {
  private DeniedNativeAppProto() {
    packageName_ = "";
    rpId_ = "";
    sha256CertFingerprintsHex_ = emptyProtobufList();
  }

  private int bitField0_;
  public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
  private String packageName_;
  /**
   * <pre>
   * The Android package name.
   * </pre>
   *
   * <code>string package_name = 1;</code>
   * @return The packageName.
   */
  @java.lang.Override
  public String getPackageName() {
    return packageName_;
  }
  /**
   * <pre>
   * The Android package name.
   * </pre>
   *
   * <code>string package_name = 1;</code>
   * @return The bytes for packageName.
   */
  @java.lang.Override
  public ByteString
      getPackageNameBytes() {
    return ByteString.copyFromUtf8(packageName_);
  }
  /**
   * <pre>
   * The Android package name.
   * </pre>
   *
   * <code>string package_name = 1;</code>
   * @param value The packageName to set.
   */
  private void setPackageName(
      String value) {
    Objects.requireNonNull(value);
    packageName_ = value;
  }
  /**
   * <pre>
   * The Android package name.
   * </pre>
   *
   * <code>string package_name = 1;</code>
   */
  private void clearPackageName() {
    packageName_ = getDefaultInstance().getPackageName();
  }
  /**
   * <pre>
   * The Android package name.
   * </pre>
   *
   * <code>string package_name = 1;</code>
   * @param value The bytes for packageName to set.
   */
  private void setPackageNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    packageName_ = value.toStringUtf8();
  }

  public static final int RP_ID_FIELD_NUMBER = 2;
  private String rpId_;
  /**
   * <pre>
   * Origin/relying party ID for which the app was denied
   * </pre>
   *
   * <code>string rp_id = 2;</code>
   * @return The rpId.
   */
  @java.lang.Override
  public String getRpId() {
    return rpId_;
  }
  /**
   * <pre>
   * Origin/relying party ID for which the app was denied
   * </pre>
   *
   * <code>string rp_id = 2;</code>
   * @return The bytes for rpId.
   */
  @java.lang.Override
  public ByteString
      getRpIdBytes() {
    return ByteString.copyFromUtf8(rpId_);
  }
  /**
   * <pre>
   * Origin/relying party ID for which the app was denied
   * </pre>
   *
   * <code>string rp_id = 2;</code>
   * @param value The rpId to set.
   */
  private void setRpId(
      String value) {
    Objects.requireNonNull(value);
    rpId_ = value;
  }
  /**
   * <pre>
   * Origin/relying party ID for which the app was denied
   * </pre>
   *
   * <code>string rp_id = 2;</code>
   */
  private void clearRpId() {
    rpId_ = getDefaultInstance().getRpId();
  }
  /**
   * <pre>
   * Origin/relying party ID for which the app was denied
   * </pre>
   *
   * <code>string rp_id = 2;</code>
   * @param value The bytes for rpId to set.
   */
  private void setRpIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    rpId_ = value.toStringUtf8();
  }

  public static final int SHA256_CERT_FINGERPRINTS_HEX_FIELD_NUMBER = 3;
  private Internal.ProtobufList<String> sha256CertFingerprintsHex_;
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @return A list containing the sha256CertFingerprintsHex.
   */
  @java.lang.Override
  public List<String>
      getSha256CertFingerprintsHexList() {
    return sha256CertFingerprintsHex_;
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @return The count of sha256CertFingerprintsHex.
   */
  @java.lang.Override
  public int getSha256CertFingerprintsHexCount() {
    return sha256CertFingerprintsHex_.size();
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param index The index of the element to return.
   * @return The sha256CertFingerprintsHex at the given index.
   */
  @java.lang.Override
  public String getSha256CertFingerprintsHex(int index) {
    return sha256CertFingerprintsHex_.get(index);
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param index The index of the element to return.
   * @return The bytes of the sha256CertFingerprintsHex at the given index.
   */
  @java.lang.Override
  public ByteString
      getSha256CertFingerprintsHexBytes(int index) {
    return ByteString.copyFromUtf8(
        sha256CertFingerprintsHex_.get(index));
  }
  private void ensureSha256CertFingerprintsHexIsMutable() {
    Internal.ProtobufList<String> tmp = sha256CertFingerprintsHex_;
    if (!tmp.isModifiable()) {
      sha256CertFingerprintsHex_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param index The index to set the value at.
   * @param value The sha256CertFingerprintsHex to set.
   */
  private void setSha256CertFingerprintsHex(
      int index, String value) {
    Objects.requireNonNull(value);
    ensureSha256CertFingerprintsHexIsMutable();
    sha256CertFingerprintsHex_.set(index, value);
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param value The sha256CertFingerprintsHex to add.
   */
  private void addSha256CertFingerprintsHex(
      String value) {
    Objects.requireNonNull(value);
    ensureSha256CertFingerprintsHexIsMutable();
    sha256CertFingerprintsHex_.add(value);
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param values The sha256CertFingerprintsHex to add.
   */
  private void addAllSha256CertFingerprintsHex(
      Iterable<String> values) {
    ensureSha256CertFingerprintsHexIsMutable();
    AbstractMessageLite.addAll(
        values, sha256CertFingerprintsHex_);
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   */
  private void clearSha256CertFingerprintsHex() {
    sha256CertFingerprintsHex_ = emptyProtobufList();
  }
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param value The bytes of the sha256CertFingerprintsHex to add.
   */
  private void addSha256CertFingerprintsHexBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ensureSha256CertFingerprintsHexIsMutable();
    sha256CertFingerprintsHex_.add(value.toStringUtf8());
  }

  public static final int LAST_DENIED_AT_FIELD_NUMBER = 4;
  private Timestamp lastDeniedAt_;
  /**
   * <pre>
   * Last time the app was denied by user
   * </pre>
   *
   * <code>Timestamp last_denied_at = 4;</code>
   */
  @java.lang.Override
  public boolean hasLastDeniedAt() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Last time the app was denied by user
   * </pre>
   *
   * <code>Timestamp last_denied_at = 4;</code>
   */
  @java.lang.Override
  public Timestamp getLastDeniedAt() {
    Timestamp result = lastDeniedAt_;
    return result == null ? Timestamp.getDefaultInstance() : result;
  }
  /**
   * <pre>
   * Last time the app was denied by user
   * </pre>
   *
   * <code>Timestamp last_denied_at = 4;</code>
   */
  private void setLastDeniedAt(Timestamp value) {
    Objects.requireNonNull(value);
    lastDeniedAt_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <pre>
   * Last time the app was denied by user
   * </pre>
   *
   * <code>Timestamp last_denied_at = 4;</code>
   */
  private void mergeLastDeniedAt(Timestamp value) {
    Objects.requireNonNull(value);
    if (lastDeniedAt_ != null &&
        lastDeniedAt_ != Timestamp.getDefaultInstance()) {
      lastDeniedAt_ =
        Timestamp.newBuilder(lastDeniedAt_).mergeFrom(value).buildPartial();
    } else {
      lastDeniedAt_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * Last time the app was denied by user
   * </pre>
   *
   * <code>Timestamp last_denied_at = 4;</code>
   */
  private void clearLastDeniedAt() {  lastDeniedAt_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int DENIAL_COUNT_FIELD_NUMBER = 5;
  private int denialCount_;
  /**
   * <pre>
   * Number of times denied
   * </pre>
   *
   * <code>int32 denial_count = 5;</code>
   * @return The denialCount.
   */
  @java.lang.Override
  public int getDenialCount() {
    return denialCount_;
  }
  /**
   * <pre>
   * Number of times denied
   * </pre>
   *
   * <code>int32 denial_count = 5;</code>
   * @param value The denialCount to set.
   */
  private void setDenialCount(int value) {

    denialCount_ = value;
  }
  /**
   * <pre>
   * Number of times denied
   * </pre>
   *
   * <code>int32 denial_count = 5;</code>
   */
  private void clearDenialCount() {

    denialCount_ = 0;
  }

  public static DeniedNativeAppProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DeniedNativeAppProto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeniedNativeAppProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static DeniedNativeAppProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeniedNativeAppProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static DeniedNativeAppProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeniedNativeAppProto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static DeniedNativeAppProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DeniedNativeAppProto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DeniedNativeAppProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeniedNativeAppProto parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static DeniedNativeAppProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DeniedNativeAppProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * A denied native Android app for a relying party (identified by origin).
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DeniedNativeAppProto, Builder> implements
      DeniedNativeAppProtoOrBuilder {
    // Construct using DeniedNativeAppProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The Android package name.
     * </pre>
     *
     * <code>string package_name = 1;</code>
     * @return The packageName.
     */
    @java.lang.Override
    public String getPackageName() {
      return instance.getPackageName();
    }
    /**
     * <pre>
     * The Android package name.
     * </pre>
     *
     * <code>string package_name = 1;</code>
     * @return The bytes for packageName.
     */
    @java.lang.Override
    public ByteString
        getPackageNameBytes() {
      return instance.getPackageNameBytes();
    }
    /**
     * <pre>
     * The Android package name.
     * </pre>
     *
     * <code>string package_name = 1;</code>
     * @param value The packageName to set.
     * @return This builder for chaining.
     */
    public Builder setPackageName(
        String value) {
      copyOnWrite();
      instance.setPackageName(value);
      return this;
    }
    /**
     * <pre>
     * The Android package name.
     * </pre>
     *
     * <code>string package_name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPackageName() {
      copyOnWrite();
      instance.clearPackageName();
      return this;
    }
    /**
     * <pre>
     * The Android package name.
     * </pre>
     *
     * <code>string package_name = 1;</code>
     * @param value The bytes for packageName to set.
     * @return This builder for chaining.
     */
    public Builder setPackageNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPackageNameBytes(value);
      return this;
    }

    /**
     * <pre>
     * Origin/relying party ID for which the app was denied
     * </pre>
     *
     * <code>string rp_id = 2;</code>
     * @return The rpId.
     */
    @java.lang.Override
    public String getRpId() {
      return instance.getRpId();
    }
    /**
     * <pre>
     * Origin/relying party ID for which the app was denied
     * </pre>
     *
     * <code>string rp_id = 2;</code>
     * @return The bytes for rpId.
     */
    @java.lang.Override
    public ByteString
        getRpIdBytes() {
      return instance.getRpIdBytes();
    }
    /**
     * <pre>
     * Origin/relying party ID for which the app was denied
     * </pre>
     *
     * <code>string rp_id = 2;</code>
     * @param value The rpId to set.
     * @return This builder for chaining.
     */
    public Builder setRpId(
        String value) {
      copyOnWrite();
      instance.setRpId(value);
      return this;
    }
    /**
     * <pre>
     * Origin/relying party ID for which the app was denied
     * </pre>
     *
     * <code>string rp_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRpId() {
      copyOnWrite();
      instance.clearRpId();
      return this;
    }
    /**
     * <pre>
     * Origin/relying party ID for which the app was denied
     * </pre>
     *
     * <code>string rp_id = 2;</code>
     * @param value The bytes for rpId to set.
     * @return This builder for chaining.
     */
    public Builder setRpIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRpIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @return A list containing the sha256CertFingerprintsHex.
     */
    @java.lang.Override
    public List<String>
        getSha256CertFingerprintsHexList() {
      return java.util.Collections.unmodifiableList(
          instance.getSha256CertFingerprintsHexList());
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @return The count of sha256CertFingerprintsHex.
     */
    @java.lang.Override
    public int getSha256CertFingerprintsHexCount() {
      return instance.getSha256CertFingerprintsHexCount();
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @param index The index of the element to return.
     * @return The sha256CertFingerprintsHex at the given index.
     */
    @java.lang.Override
    public String getSha256CertFingerprintsHex(int index) {
      return instance.getSha256CertFingerprintsHex(index);
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the sha256CertFingerprintsHex at the given index.
     */
    @java.lang.Override
    public ByteString
        getSha256CertFingerprintsHexBytes(int index) {
      return instance.getSha256CertFingerprintsHexBytes(index);
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @param index The index to set the value at.
     * @param value The sha256CertFingerprintsHex to set.
     * @return This builder for chaining.
     */
    public Builder setSha256CertFingerprintsHex(
        int index, String value) {
      copyOnWrite();
      instance.setSha256CertFingerprintsHex(index, value);
      return this;
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @param value The sha256CertFingerprintsHex to add.
     * @return This builder for chaining.
     */
    public Builder addSha256CertFingerprintsHex(
        String value) {
      copyOnWrite();
      instance.addSha256CertFingerprintsHex(value);
      return this;
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @param values The sha256CertFingerprintsHex to add.
     * @return This builder for chaining.
     */
    public Builder addAllSha256CertFingerprintsHex(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllSha256CertFingerprintsHex(values);
      return this;
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSha256CertFingerprintsHex() {
      copyOnWrite();
      instance.clearSha256CertFingerprintsHex();
      return this;
    }
    /**
     * <pre>
     * SHA-256 fingerprints of the app's signing certificate(s)
     * </pre>
     *
     * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
     * @param value The bytes of the sha256CertFingerprintsHex to add.
     * @return This builder for chaining.
     */
    public Builder addSha256CertFingerprintsHexBytes(
        ByteString value) {
      copyOnWrite();
      instance.addSha256CertFingerprintsHexBytes(value);
      return this;
    }

    /**
     * <pre>
     * Last time the app was denied by user
     * </pre>
     *
     * <code>Timestamp last_denied_at = 4;</code>
     */
    @java.lang.Override
    public boolean hasLastDeniedAt() {
      return instance.hasLastDeniedAt();
    }
    /**
     * <pre>
     * Last time the app was denied by user
     * </pre>
     *
     * <code>Timestamp last_denied_at = 4;</code>
     */
    @java.lang.Override
    public Timestamp getLastDeniedAt() {
      return instance.getLastDeniedAt();
    }
    /**
     * <pre>
     * Last time the app was denied by user
     * </pre>
     *
     * <code>Timestamp last_denied_at = 4;</code>
     */
    public Builder setLastDeniedAt(Timestamp value) {
      copyOnWrite();
      instance.setLastDeniedAt(value);
      return this;
    }
    /**
     * <pre>
     * Last time the app was denied by user
     * </pre>
     *
     * <code>Timestamp last_denied_at = 4;</code>
     */
    public Builder setLastDeniedAt(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setLastDeniedAt(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Last time the app was denied by user
     * </pre>
     *
     * <code>Timestamp last_denied_at = 4;</code>
     */
    public Builder mergeLastDeniedAt(Timestamp value) {
      copyOnWrite();
      instance.mergeLastDeniedAt(value);
      return this;
    }
    /**
     * <pre>
     * Last time the app was denied by user
     * </pre>
     *
     * <code>Timestamp last_denied_at = 4;</code>
     */
    public Builder clearLastDeniedAt() {  copyOnWrite();
      instance.clearLastDeniedAt();
      return this;
    }

    /**
     * <pre>
     * Number of times denied
     * </pre>
     *
     * <code>int32 denial_count = 5;</code>
     * @return The denialCount.
     */
    @java.lang.Override
    public int getDenialCount() {
      return instance.getDenialCount();
    }
    /**
     * <pre>
     * Number of times denied
     * </pre>
     *
     * <code>int32 denial_count = 5;</code>
     * @param value The denialCount to set.
     * @return This builder for chaining.
     */
    public Builder setDenialCount(int value) {
      copyOnWrite();
      instance.setDenialCount(value);
      return this;
    }
    /**
     * <pre>
     * Number of times denied
     * </pre>
     *
     * <code>int32 denial_count = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearDenialCount() {
      copyOnWrite();
      instance.clearDenialCount();
      return this;
    }

  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DeniedNativeAppProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "packageName_",
            "rpId_",
            "sha256CertFingerprintsHex_",
            "lastDeniedAt_",
            "denialCount_",
          };
          String info =
              "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0208"
              + "\u0002\u0208\u0003\u021a\u0004\u1009\u0000\u0005\u0004";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DeniedNativeAppProto> parser = PARSER;
        if (parser == null) {
          synchronized (DeniedNativeAppProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DeniedNativeAppProto>(DEFAULT_INSTANCE);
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
    throw null;
  }


  private static final DeniedNativeAppProto DEFAULT_INSTANCE;
  static {
    DeniedNativeAppProto defaultInstance = new DeniedNativeAppProto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DeniedNativeAppProto.class, defaultInstance);
  }

  public static DeniedNativeAppProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DeniedNativeAppProto> PARSER;

  public static Parser<DeniedNativeAppProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
