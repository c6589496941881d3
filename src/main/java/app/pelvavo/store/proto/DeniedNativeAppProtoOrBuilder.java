package app.pelvavo.store.proto;

import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/**
 * Read access shared by the message and its Builder, so callers can accept either one. Unset
 * string fields read as empty strings, the fingerprint list as empty, and the denial count as
 * zero. getLastDeniedAt returns the default Timestamp when the field is unset, so use
 * hasLastDeniedAt to tell an unset time from one set to the default value. The Builder returns the
 * fingerprint list as an unmodifiable view; changes go through its add, set and clear methods.
 */
public interface DeniedNativeAppProtoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * The Android package name.
   * </pre>
   *
   * <code>string package_name = 1;</code>
   * @return The packageName.
   */
  String getPackageName();
  /**
   * <pre>
   * The Android package name.
   * </pre>
   *
   * <code>string package_name = 1;</code>
   * @return The bytes for packageName.
   */
  ByteString
      getPackageNameBytes();

  /**
   * <pre>
   * Origin/relying party ID for which the app was denied
   * </pre>
   *
   * <code>string rp_id = 2;</code>
   * @return The rpId.
   */
  String getRpId();
  /**
   * <pre>
   * Origin/relying party ID for which the app was denied
   * </pre>
   *
   * <code>string rp_id = 2;</code>
   * @return The bytes for rpId.
   */
  ByteString
      getRpIdBytes();

  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @return A list containing the sha256CertFingerprintsHex.
   */
  List<String>
      getSha256CertFingerprintsHexList();
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @return The count of sha256CertFingerprintsHex.
   */
  int getSha256CertFingerprintsHexCount();
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param index The index of the element to return.
   * @return The sha256CertFingerprintsHex at the given index.
   */
  String getSha256CertFingerprintsHex(int index);
  /**
   * <pre>
   * SHA-256 fingerprints of the app's signing certificate(s)
   * </pre>
   *
   * <code>repeated string sha256_cert_fingerprints_hex = 3;</code>
   * @param index The index of the value to return.
   * @return The bytes of the sha256CertFingerprintsHex at the given index.
   */
  ByteString
      getSha256CertFingerprintsHexBytes(int index);

  /**
   * <pre>
   * Last time the app was denied by user
   * </pre>
   *
   * <code>Timestamp last_denied_at = 4;</code>
   */
  boolean hasLastDeniedAt();
  /**
   * <pre>
   * Last time the app was denied by user
   * </pre>
   *
   * <code>Timestamp last_denied_at = 4;</code>
   */
  Timestamp getLastDeniedAt();

  /**
   * <pre>
   * Number of times denied
   * </pre>
   *
   * <code>int32 denial_count = 5;</code>
   * @return The denialCount.
   */
  int getDenialCount();

  /**
   * Returns the default instance for the buildered message.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
