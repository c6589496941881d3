/*
 * Read-only view that both the message and its builder implement, giving the package name and
 * certificate fingerprint as a String or as UTF-8 bytes.
 */
package app.pelvavo.store.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AcceptedAppProtoOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getPackageName();

    ByteString getPackageNameBytes();

    String getSha256CertFingerprintHex();

    ByteString getSha256CertFingerprintHexBytes();

    boolean isInitialized();
}
