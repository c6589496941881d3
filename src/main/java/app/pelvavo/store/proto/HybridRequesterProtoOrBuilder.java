/*
 * Read access to initiation, shared by the message and its Builder; the int getter keeps unknown
 * numbers as stored.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HybridRequesterProtoOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    HybridRequesterProto.Initiation getInitiation();

    int getInitiationValue();

    boolean isInitialized();

}
