/*
 * Read-only view of the salt and keyset byte strings, which both the keyset message and its
 * builder implement.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface DeviceKeysetProtoOrBuilder extends MessageLiteOrBuilder {
    ByteString getKeyset();

    ByteString getSalt();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
