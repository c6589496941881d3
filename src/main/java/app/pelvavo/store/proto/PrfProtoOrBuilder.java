package app.pelvavo.store.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getSecurityLevelValue keeps unknown wire numbers, which getSecurityLevel reports as
 * UNRECOGNIZED.
 */
public interface PrfProtoOrBuilder 
    extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * @return The enum numeric value on the wire for securityLevel.
   */
  int getSecurityLevelValue();
  /**
   * @return The securityLevel.
   */
  app.pelvavo.store.proto.KeySecurityLevelProto getSecurityLevel();

  boolean isInitialized();
}
