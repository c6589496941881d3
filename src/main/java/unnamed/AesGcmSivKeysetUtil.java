/*
 * Turns a SecretKey into a usable keyset primitive. The key template is built once at class load.
 * createKeysetHandle wraps the key's raw bytes as key data under that template, builds the key,
 * adds it as an enabled entry to a new keyset builder, and returns its Aead primitive.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeyStatus;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.util.SecretBytes;

public abstract class AesGcmSivKeysetUtil {
    public static final AesGcmSivParameters keyTemplate;
    /** Fixed, so that a key derived again later opens what it wrapped before. */
    private static final int KEY_ID = 1;

    public static final Aead createKeysetHandle(SecretKey key) throws GeneralSecurityException {
        // The key must expose its raw encoding through getEncoded; those bytes become the key
        // material.
        byte[] encoded = key.getEncoded();
        AesGcmSivKey templateData = AesGcmSivKey.builder()
                .setParameters(keyTemplate)
                .setKeyBytes(SecretBytes.copyFrom(encoded, InsecureSecretKeyAccess.get()))
                .setIdRequirement(KEY_ID)
                .build();
        KeysetHandle.Builder handlerConfig = KeysetHandle.newBuilder();
        KeysetHandle.Builder.Entry entryBuilder = KeysetHandle.importKey(templateData).withFixedId(KEY_ID);
        // The new entry is marked enabled and primary before it is added to the keyset builder.
        entryBuilder.setStatus(KeyStatus.ENABLED).makePrimary();
        handlerConfig.addEntry(entryBuilder);
        AeadConfig.register();
        return handlerConfig.build().getPrimitive(Aead.class);
    }

    static {
        // The template is fixed at class load with key size 32 and the TINK output prefix, and
        // every handle built by createKeysetHandle shares it.
        try {
            keyTemplate = AesGcmSivParameters.builder().setKeySizeBytes(32).setVariant(AesGcmSivParameters.Variant.TINK).build();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
