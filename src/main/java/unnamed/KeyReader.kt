package unnamed

import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import java.security.KeyFactory
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.UnrecoverableKeyException
import javax.crypto.Mac
import javax.crypto.SecretKey

/**
 * Reads a passkey's keys in the Android keystore: `key_<id>` (its signing pair and attestation
 * chain) and `hmac_<id>` (its PRF key), and removes them. KeystoreHelper, left out of the build
 * with key creation, holds the same reads and deleteKeys; these callers move to it when key
 * creation comes in.
 */
open class KeyReader {
    protected val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /** The attestation chain of `key_<id>`, one PEM certificate each; empty when it has none. */
    fun certificateChain(id: String): List<String> =
        keyStore.getCertificateChain("key_$id").orEmpty().map { certificate ->
            val body = Base64.encodeToString(certificate.encoded, Base64.NO_WRAP).chunked(64).joinToString("\n")
            "-----BEGIN CERTIFICATE-----\n$body\n-----END CERTIFICATE-----"
        }

    /** A signature ready to sign with `key_<id>`, which only works once the person confirms it. */
    fun authenticator(id: String, algorithm: CoseAlgorithm): Signature {
        val name = when (algorithm) {
            CoseAlgorithm.ES256 -> "SHA256withECDSA"
            CoseAlgorithm.ED25519 -> "Ed25519"
            CoseAlgorithm.ML_DSA_65 -> "ML-DSA-65"
            CoseAlgorithm.ML_DSA_87 -> "ML-DSA-87"
        }
        val key = keyStore.getKey("key_$id", null) as? PrivateKey ?: throw UnrecoverableKeyException("No key found for alias: key_$id")
        return Signature.getInstance(name).apply { initSign(key) }
    }

    /** The authenticators (BiometricManager.Authenticators bits) that unlock `key_<id>`. */
    fun authenticators(id: String): Int {
        val key = keyStore.getKey("key_$id", null) as? PrivateKey ?: throw UnrecoverableKeyException("No key found for alias: key_$id")
        val info = KeyFactory.getInstance(key.algorithm, "AndroidKeyStore").getKeySpec(key, KeyInfo::class.java)
        var authenticators = 0
        if (info.userAuthenticationType and KeyProperties.AUTH_BIOMETRIC_STRONG != 0) authenticators = authenticators or BIOMETRIC_STRONG
        if (info.userAuthenticationType and KeyProperties.AUTH_DEVICE_CREDENTIAL != 0) authenticators = authenticators or DEVICE_CREDENTIAL
        return authenticators
    }

    /** Removes `key_<id>` and `hmac_<id>`; a missing alias is skipped. */
    fun deleteKeys(id: String) {
        for (alias in listOf("key_$id", "hmac_$id")) {
            if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
        }
    }
}

/** The passkey's PRF key, `hmac_<id>`. */
class PrfSalt : KeyReader() {
    /** A MAC ready to run with `hmac_<id>`, which only works once the person confirms it. */
    fun authenticator(id: String): Mac {
        val mac = Mac.getInstance("HmacSHA256")
        val key = keyStore.getKey("hmac_$id", null) as? SecretKey ?: throw UnrecoverableKeyException("No key found for alias: hmac_$id")
        mac.init(key)
        return mac
    }
}
