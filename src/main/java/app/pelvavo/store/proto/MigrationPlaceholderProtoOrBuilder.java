/*
 * Read accessors implemented by both MigrationPlaceholderProto and its Builder, so the five fields
 * read the same from a finished message or one being built.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

public interface MigrationPlaceholderProtoOrBuilder extends MessageLiteOrBuilder {
   @Override
   MessageLite getDefaultInstanceForType();

   String getDisplayName();

   ByteString getDisplayNameBytes();

   Timestamp getOriginalCreatedAt();

   Timestamp getPendingDeleteAt();

   RelyingPartyProto getRp();

   String getUserName();

   ByteString getUserNameBytes();

   /**
    * Timestamp getters return a default instance when unset, so these checks tell unset from
    * default.
    */
   boolean hasOriginalCreatedAt();

   boolean hasPendingDeleteAt();

   boolean isInitialized();

   boolean hasRp();
}
