/*
 * Read-only view of a stored passkey record: its credential, relying party, user, timestamps, sign
 * count and likely-invalid flag. String fields also come in raw byte form, has-methods tell
 * whether optional fields are set, and getRequesterCase reports which requester form is present.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

public interface PasskeyRecordProtoOrBuilder extends MessageLiteOrBuilder {
    String getCallingPackage();

    ByteString getCallingPackageBytes();

    Timestamp getCreatedAt();

    String getCredentialId();

    ByteString getCredentialIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    DiscoverabilityProto getDiscoverability();

    /**
     * Raw number behind getDiscoverability, kept even when it matches no known constant.
     */
    int getDiscoverabilityValue();

    HybridRequesterProto getHybrid();

    KeystoreProto getKeystore();

    Timestamp getLastUsedAt();

    boolean getLikelyInvalid();

    Timestamp getPendingDeleteAt();

    PasskeyRecordProto.RequesterCase getRequesterCase();

    RelyingPartyProto getRp();

    int getSignCount();

    UserProto getUser();

    boolean hasCallingPackage();

    boolean hasCreatedAt();

    boolean hasHybrid();

    boolean hasKeystore();

    boolean hasLastUsedAt();

    boolean hasPendingDeleteAt();

    boolean hasRp();

    boolean hasUser();

    boolean isInitialized();
}
