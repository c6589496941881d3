/*
 * Shared read view of StoreKeysetProto and its Builder over the protection choice, which holds
 * either a device keyset or nothing.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StoreKeysetProtoOrBuilder extends MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Returns the default DeviceKeysetProto rather than null when no device is set; check
     * hasDevice to tell the two apart.
     */
    DeviceKeysetProto getDevice();

    StoreKeysetProto.ProtectionCase getProtectionCase();

    boolean hasDevice();

    boolean isInitialized();

}
