/*
 * Read-only accessors shared by RelyingPartyProto and its Builder, so callers can read id and name
 * from a built message or one still being built.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RelyingPartyProtoOrBuilder extends MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    String getId();

    ByteString getIdBytes();

    String getName();

    ByteString getNameBytes();

    boolean isInitialized();

}
