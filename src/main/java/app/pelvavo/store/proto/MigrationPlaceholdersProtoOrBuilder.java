/*
 * Read-only view of a message holding an ordered, indexed list of placeholder records, implemented
 * by both the built message and its builder.
 */
package app.pelvavo.store.proto;

import java.util.List;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MigrationPlaceholdersProtoOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Valid indexes run from zero to getPlaceholdersCount() minus one.
     */
    MigrationPlaceholderProto getPlaceholders(int index);

    int getPlaceholdersCount();

    List<MigrationPlaceholderProto> getPlaceholdersList();

    boolean isInitialized();
}
