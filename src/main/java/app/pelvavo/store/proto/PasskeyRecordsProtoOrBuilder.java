/*
 * Read-only accessors for a repeated list of passkey records, shared by the message and its
 * builder so callers read either alike.
 */
package app.pelvavo.store.proto;

import java.util.List;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PasskeyRecordsProtoOrBuilder 
    extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  List<PasskeyRecordProto> 
      getRecordsList();
  /**
   * Valid indexes run from zero to getRecordsCount() minus one.
   */
  PasskeyRecordProto getRecords(int index);
  int getRecordsCount();

  boolean isInitialized();
}
