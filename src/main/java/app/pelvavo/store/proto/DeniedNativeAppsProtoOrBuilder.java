/*
 * Read-only accessors shared by the message and its builder, so callers can read the string-keyed
 * accepted lists and the ordered denied entries from either one.
 */
package app.pelvavo.store.proto;

import java.util.List;
import java.util.Map;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeniedNativeAppsProtoOrBuilder extends MessageLiteOrBuilder {
    boolean containsAccepted(String key);

    @Deprecated
    Map<String, AcceptedAppListProto> getAccepted();

    int getAcceptedCount();

    Map<String, AcceptedAppListProto> getAcceptedMap();

    AcceptedAppListProto getAcceptedOrDefault(String key, AcceptedAppListProto defaultValue);

    /**
     * Both implementations throw IllegalArgumentException for an absent key and reject a null key
     * before the lookup.
     */
    AcceptedAppListProto getAcceptedOrThrow(String key);

    @Override
    MessageLite getDefaultInstanceForType();

    DeniedNativeAppProto getDenied(int index);

    int getDeniedCount();

    List<DeniedNativeAppProto> getDeniedList();

    @Override
    boolean isInitialized();
}
