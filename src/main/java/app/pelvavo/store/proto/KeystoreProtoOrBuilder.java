package app.pelvavo.store.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view implemented by both KeystoreProto and its Builder, so callers can read fields
 * from either without building a message first.
 */
public interface KeystoreProtoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
   * @return The enum numeric value on the wire for coseAlgorithm.
   */
  int getCoseAlgorithmValue();
  /**
   * <code>CoseAlgorithmProto cose_algorithm = 1;</code>
   * @return The coseAlgorithm.
   */
  CoseAlgorithmProto getCoseAlgorithm();

  /**
   * <code>KeySecurityLevelProto security_level = 2;</code>
   * @return The enum numeric value on the wire for securityLevel.
   */
  int getSecurityLevelValue();
  /**
   * <code>KeySecurityLevelProto security_level = 2;</code>
   * @return The securityLevel.
   */
  KeySecurityLevelProto getSecurityLevel();

  /**
   * <code>PrfProto prf = 3;</code>
   */
  boolean hasPrf();
  /**
   * <code>PrfProto prf = 3;</code>
   */
  PrfProto getPrf();

  /**
   * <code>bytes public_key_spki = 4;</code>
   * @return The publicKeySpki.
   */
  ByteString getPublicKeySpki();

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * KeystoreProto reports a memoized initialized state of 1 whatever its fields hold.
   */
  boolean isInitialized();
}
