/*
 * Creates the keys behind a new passkey in Android Keystore and builds the WebAuthn registration
 * data over them. create makes the signing key and, when PRF is asked for, an HMAC key, each tried
 * first in StrongBox and retried in the TEE. It then encodes the public key as a COSE_Key, builds
 * the authenticator data, and returns the bytes to sign with a signing object. A key that doesn't
 * land in secure hardware fails creation. persist is a separate later step that appends the
 * finished record to the DataStore, and the delete and PRF methods find keys only through the key_
 * and hmac_ alias patterns.
 */
package app.pelvavo.ui.createpasskey

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.security.keystore.StrongBoxUnavailableException
import android.util.Base64
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.datastore.core.DataStore
import app.pelvavo.store.proto.PasskeyRecordsProto
import app.pelvavo.ui.common.Outcome
import com.upokecenter.cbor.CBORObject
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.ProviderException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.NamedParameterSpec
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.Aaguids
import unnamed.CoseAlgorithm
import unnamed.GeneratedKey
import unnamed.KeyReader
import unnamed.KeySecurityLevel
import unnamed.PasskeyRecord
import unnamed.PasskeyStore
import unnamed.PrfSalt
import unnamed.loggerFor

/**
 * The keystore side of a registration: makes the passkey's signing key `key_<id>` (and its PRF
 * key `hmac_<id>` when the site asks for prf), in StrongBox when the device has it and in the TEE
 * otherwise, builds the authenticator data over the new key, and stores the passkey.
 */
class RegistrationKeyMaterial(
    private val context: Context,
    private val passkeyRepo: DataStore<PasskeyRecordsProto>,
    private val random: SecureRandom,
    private val dispatcher: CoroutineContext,
) {
    private val log = loggerFor(this)
    /**
     * One keystore handle, loaded once at construction, serves the alias lookups,
     * certificate-chain reads and deletions of every method.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /**
     * Makes the keys for [credentialId] that only [authenticators] unlock, attested over
     * [challengeBytes] (the client data hash) when the registration includes attestation.
     */
    suspend fun create(
        context: RegistrationContext,
        credentialId: String,
        challengeBytes: ByteArray,
        authenticators: Int,
        invalidateOnEnrollment: Boolean,
    ): Registration<KeyCreation?> = withContext(dispatcher) {
        // Every step from key generation to the signing object is inside this one try. A failure
        // at any step reaches the cleanup below, including a PRF key that lands outside secure
        // hardware after the signing key already exists.
        try {
            // When StrongBox is missing, the partial key_<id> entry is deleted and generation runs
            // again in the TEE with the same settings.
            val pair = inStrongBoxOrTee("key_$credentialId") { strongBox ->
                generatePair(context, credentialId, challengeBytes, authenticators, invalidateOnEnrollment, strongBox)
            }
            // The private key's KeyInfo decides the security level. A key that the keystore
            // reports outside StrongBox and the TEE throws here, and the catch turns that into an
            // internal error.
            val generated = GeneratedKey(
                algorithm = context.algorithm,
                key = pair.public,
                coseKey = coseKey(context.algorithm, pair.public),
                securityLevel = securityLevel(KeyFactory.getInstance(pair.private.algorithm, "AndroidKeyStore").getKeySpec(pair.private, KeyInfo::class.java))
                    ?: throw GeneralSecurityException("The key isn't in secure hardware"),
                attestationChain = if (context.includeAttestation) keyStore.getCertificateChain("key_$credentialId").orEmpty().map { it.encoded } else emptyList(),
            )
            // The PRF key is made only after the signing key succeeded, with the same
            // authenticators and enrollment rule, so both keys unlock under the same conditions;
            // null means no PRF key exists.
            val prfSecurityLevel = if (context.info.prfRequested) createPrfKey(credentialId, authenticators, invalidateOnEnrollment) else null
            val authData = authenticatorData(context, credentialId, generated.coseKey)
            // toSign is the authenticator data followed by the client data hash, the order a
            // WebAuthn signature covers; for example, 150 bytes of authenticator data and a
            // 32-byte hash give 182 bytes.
            Registration.Ready(
                KeyCreation.Created(
                    KeyMaterial(
                        authenticators = authenticators,
                        generated = generated,
                        authData = authData,
                        toSign = authData + challengeBytes,
                        signature = KeyReader().authenticator(credentialId, context.algorithm),
                        prfSecurityLevel = prfSecurityLevel,
                    ),
                ),
            )
        } catch (e: Exception) {
            // KeyReader is asked to delete this credential's keys on every failure, before the
            // error is classified.
            KeyReader().deleteKeys(credentialId)
            when {
                // A keystore that can't attest the device's properties refuses the whole key.
                e is ProviderException && context.includeDeviceProperties -> Registration.Ready(KeyCreation.DevicePropertiesUnavailable)
                // This exception carries text meant for the person, so its message is passed on
                // instead of the generic one.
                e is PrfUnsupportedException -> Registration.Internal(e.message)
                else -> {
                    // Only the catch-all case is logged.
                    log.e(e) { "failed to generate key" }
                    Registration.Internal("Couldn't create passkey.")
                }
            }
        }
    }

    private fun generatePair(
        context: RegistrationContext,
        credentialId: String,
        challengeBytes: ByteArray,
        authenticators: Int,
        invalidateOnEnrollment: Boolean,
        strongBox: Boolean,
    ): KeyPair {
        // With a timeout of 0, every signing operation needs its own authentication, and
        // setUnlockedDeviceRequired blocks use while the device is locked. BigInteger(63, random)
        // gives a non-negative serial below 2^63.
        val spec = KeyGenParameterSpec.Builder("key_$credentialId", KeyProperties.PURPOSE_SIGN)
            .setUserAuthenticationRequired(true)
            .setUserAuthenticationParameters(0, keyAuthTypes(authenticators))
            .setUnlockedDeviceRequired(true)
            .setInvalidatedByBiometricEnrollment(invalidateOnEnrollment)
            .setIsStrongBoxBacked(strongBox)
            .setCertificateSerialNumber(BigInteger(63, random))
        // Each branch adds its curve or parameter set to the shared builder and returns the
        // matching generator. Because this when is used as a value, it must have a branch for each
        // CoseAlgorithm entry.
        val generator = when (context.algorithm) {
            CoseAlgorithm.ES256 -> {
                spec.setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1")).setDigests(KeyProperties.DIGEST_SHA256)
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
            }
            CoseAlgorithm.ED25519 -> {
                // Ed25519 goes through the EC generator with the ed25519 curve name and
                // DIGEST_NONE, since Ed25519 hashes the message itself.
                spec.setAlgorithmParameterSpec(ECGenParameterSpec("ed25519")).setDigests(KeyProperties.DIGEST_NONE)
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
            }
            CoseAlgorithm.ML_DSA_65, CoseAlgorithm.ML_DSA_87 -> {
                // ML-DSA is chosen by the parameter-set name in the algorithm's label, and no
                // digest is set.
                spec.setAlgorithmParameterSpec(NamedParameterSpec(context.algorithm.label))
                KeyPairGenerator.getInstance("ML-DSA", "AndroidKeyStore")
            }
        }
        // The challenge goes into the attestation certificate only when attestation was chosen.
        // Asking for device properties can make generation throw ProviderException, which create
        // maps to DevicePropertiesUnavailable.
        if (context.includeAttestation) {
            spec.setAttestationChallenge(challengeBytes).setDevicePropertiesAttestationIncluded(context.includeDeviceProperties)
        }
        generator.initialize(spec.build())
        return generator.generateKeyPair()
    }

    /** Makes `hmac_<id>`, the passkey's PRF key, and returns where it lives. */
    internal fun createPrfKey(credentialId: String, authenticators: Int, invalidateOnEnrollment: Boolean): KeySecurityLevel {
        // An HMAC-SHA256 secret key takes the same StrongBox-then-TEE path and the same unlock
        // rules as the signing key.
        val key = inStrongBoxOrTee("hmac_$credentialId") { strongBox ->
            val spec = KeyGenParameterSpec.Builder("hmac_$credentialId", KeyProperties.PURPOSE_SIGN)
                .setUnlockedDeviceRequired(true)
                .setUserAuthenticationRequired(true)
                .setUserAuthenticationParameters(0, keyAuthTypes(authenticators))
                .setInvalidatedByBiometricEnrollment(invalidateOnEnrollment)
                .setIsStrongBoxBacked(strongBox)
                .build()
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore").apply { init(spec) }.generateKey()
        }
        // A secret key outside StrongBox and the TEE throws PrfUnsupportedException, which create
        // reports with its own message.
        return securityLevel(secretKeyInfo(key)) ?: throw PrfUnsupportedException()
    }

    /** Runs [generate] in StrongBox, and again in the TEE when the device has no StrongBox. */
    private fun <T> inStrongBoxOrTee(alias: String, generate: (strongBox: Boolean) -> T): T = try {
        // Only StrongBoxUnavailableException leads to the retry; any other failure goes straight
        // to the caller.
        generate(true)
    } catch (e: StrongBoxUnavailableException) {
        log.i { "StrongBox unavailable for $alias, falling back to the TEE" }
        // The failed StrongBox attempt may have left an entry under the alias, so it is removed
        // before the TEE retry.
        if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
        generate(false)
    }

    /** rpIdHash, flags (user present, user verified, attested credential data), sign count 0, then the credential. */
    private fun authenticatorData(context: RegistrationContext, credentialId: String, coseKey: ByteArray): ByteArray {
        // Credential ids are unpadded base64url, and the decoded bytes, not the string, go into
        // the credential data.
        val rawId = Base64.decode(credentialId, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // The sizes are 32 for the SHA-256 rp id hash, 1 flag byte, 4 counter bytes, 16 AAGUID
        // bytes and 2 length bytes, then the id and the COSE key; for example, a 16-byte id and a
        // 100-byte key give 55 + 16 + 100 = 171. 0x45 sets bits 0x01, 0x04 and 0x40, and putShort
        // writes the id length big-endian, ByteBuffer's default order.
        return ByteBuffer.allocate(32 + 1 + 4 + 16 + 2 + rawId.size + coseKey.size)
            .put(java.security.MessageDigest.getInstance("SHA-256").digest(context.info.rp.id.toByteArray()))
            .put(0x45.toByte())
            .putInt(0)
            .put(Aaguids.bytes(if (context.identifyAsPelvavo) Aaguids.enabled else Aaguids.standard))
            .putShort(rawId.size.toShort())
            .put(rawId)
            .put(coseKey)
            .array()
    }

    fun deleteKey(credentialId: String) = deleteAlias("key_$credentialId")

    fun deletePrfKey(credentialId: String) = deleteAlias("hmac_$credentialId")

    /**
     * Deleting an alias that isn't there does nothing, so both delete methods can be called
     * whether or not the key was ever made.
     */
    private fun deleteAlias(alias: String) {
        if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
    }

    /** A MAC on the passkey's PRF key, to be unlocked by the prompt. */
    fun macFor(credentialId: String): Outcome<Mac> = try {
        Outcome.Success(PrfSalt().authenticator(credentialId))
    } catch (e: GeneralSecurityException) {
        Outcome.Failure("Shared secret couldn't be unlocked.")
    }

    /** The authenticators that unlock the passkey's PRF key. */
    fun hmacAuthenticatorsFor(credentialId: String): Outcome<Int> = try {
        // Reads the unlock rules back from the PRF key's KeyInfo and maps each KeyProperties bit
        // to its BiometricManager counterpart, the reverse of keyAuthTypes; for example, a key
        // made for BIOMETRIC_STRONG or DEVICE_CREDENTIAL reports both bits again.
        val info = secretKeyInfo(keyStore.getKey("hmac_$credentialId", null) as SecretKey)
        var authenticators = 0
        if (info.userAuthenticationType and KeyProperties.AUTH_BIOMETRIC_STRONG != 0) authenticators = authenticators or BIOMETRIC_STRONG
        if (info.userAuthenticationType and KeyProperties.AUTH_DEVICE_CREDENTIAL != 0) authenticators = authenticators or DEVICE_CREDENTIAL
        Outcome.Success(authenticators)
    } catch (e: GeneralSecurityException) {
        Outcome.Failure("Shared secret couldn't be unlocked.")
    }

    /** Adds the new passkey to the store. */
    suspend fun persist(record: PasskeyRecord): Registration<Unit> = try {
        // updateData replaces the stored records atomically with the new record appended, on the
        // given dispatcher. Any exception becomes the generic internal error.
        withContext(dispatcher) { passkeyRepo.updateData { it.toBuilder().addRecords(PasskeyStore.toProto(record)).build() } }
        Registration.Ready(Unit)
    } catch (e: Exception) {
        log.e(e) { "failed to store the passkey" }
        Registration.Internal("Couldn't create passkey.")
    }

    /**
     * Secret keys need SecretKeyFactory to give their KeyInfo, while create reads the signing
     * key's through KeyFactory.
     */
    private fun secretKeyInfo(key: SecretKey) =
        SecretKeyFactory.getInstance(key.algorithm, "AndroidKeyStore").getKeySpec(key, KeyInfo::class.java) as KeyInfo

    /**
     * Any other level, such as software, maps to null, which both callers treat as a hard failure.
     */
    private fun securityLevel(info: KeyInfo): KeySecurityLevel? = when (info.securityLevel) {
        KeyProperties.SECURITY_LEVEL_STRONGBOX -> KeySecurityLevel.StrongBox
        KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT -> KeySecurityLevel.TrustedEnvironment
        else -> null
    }

    /** KeyProperties' authentication types for BiometricManager's authenticators. */
    private fun keyAuthTypes(authenticators: Int): Int =
        (if (authenticators and BIOMETRIC_STRONG != 0) KeyProperties.AUTH_BIOMETRIC_STRONG else 0) or
            (if (authenticators and DEVICE_CREDENTIAL != 0) KeyProperties.AUTH_DEVICE_CREDENTIAL else 0)

    /** The public key as a COSE_Key: EC2 for ES256, OKP for Ed25519, AKP for ML-DSA. */
    private fun coseKey(algorithm: CoseAlgorithm, key: PublicKey): ByteArray {
        // COSE_Key label 3 is alg and is shared by every branch. Labels 1, -1, -2 and -3 are kty,
        // the curve or AKP public key, x and y.
        val map = CBORObject.NewMap().Add(3, algorithm.coseId)
        when (algorithm) {
            CoseAlgorithm.ES256 -> {
                // EC2 (kty 2) on P-256 (crv 1): x and y are each made exactly 32 bytes long.
                val point = (key as ECPublicKey).w
                map.Add(1, 2).Add(-1, 1).Add(-2, unsigned32(point.affineX)).Add(-3, unsigned32(point.affineY))
            }
            // The X.509 encoding of an Ed25519 key ends with its 32 raw bytes, so that tail
            // becomes the OKP (kty 1) x value with crv 6.
            CoseAlgorithm.ED25519 -> map.Add(1, 1).Add(-1, 6).Add(-2, key.encoded.copyOfRange(key.encoded.size - 32, key.encoded.size))
            CoseAlgorithm.ML_DSA_65, CoseAlgorithm.ML_DSA_87 -> {
                // 1952 and 2592 bytes are the ML-DSA-65 and ML-DSA-87 public key sizes. Taking
                // that tail of the encoded key drops its SubjectPublicKeyInfo header, and AKP (kty
                // 7) stores the raw key under -1.
                val size = if (algorithm == CoseAlgorithm.ML_DSA_65) 1952 else 2592
                map.Add(1, 7).Add(-1, key.encoded.copyOfRange(key.encoded.size - size, key.encoded.size))
            }
        }
        return map.EncodeToBytes(Serialization.cbor)
    }

    private fun unsigned32(value: BigInteger): ByteArray {
        // BigInteger.toByteArray is signed and minimal. A coordinate with its top bit set comes
        // back as 33 bytes with a leading zero, which takeLast drops. One with leading zero bytes
        // comes back shorter, for example 31 bytes, and gets one zero byte in front.
        val bytes = value.toByteArray().takeLast(32).toByteArray()
        return ByteArray(32 - bytes.size) + bytes
    }
}

/** The keystore made the PRF key outside secure hardware. */
private class PrfUnsupportedException : GeneralSecurityException("This device doesn't support PRF keys with secure hardware.")
