package app.pelvavo

import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals

/**
 * The other device of CTAP 2.2's hybrid transport (the client, Noise initiator), written with the
 * JDK's JCA only: the QR secret and key, recognising the advert, the handshake and the transport
 * encryption. Shared by PxpCryptoTest (against PxpNative) and PxpChannelTest (over the BLE channel).
 */
object PxpClient {
    private val random = SecureRandom()
    val none = ByteArray(0)

    fun random(n: Int) = ByteArray(n).also { random.nextBytes(it) }
    fun le32(n: Int) = byteArrayOf(n.toByte(), 0, 0, 0)
    fun ByteArray.part(from: Int, to: Int = size) = copyOfRange(from, to)

    fun hmac(key: ByteArray, vararg data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); data.forEach(::update); doFinal() }

    /** RFC 5869 HKDF-SHA256; an empty salt is 32 zero bytes. */
    fun hkdf(ikm: ByteArray, salt: ByteArray, info: ByteArray, length: Int): ByteArray {
        val prk = hmac(if (salt.isEmpty()) ByteArray(32) else salt, ikm)
        var t = none
        var out = none
        for (i in 1..(length + 31) / 32) { t = hmac(prk, t, info, byteArrayOf(i.toByte())); out += t }
        return out.part(0, length)
    }

    fun gcm(mode: Int, key: ByteArray, nonce: ByteArray, ad: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/GCM/NoPadding").run {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce)); updateAAD(ad); doFinal(data)
        }

    // P-256 points in SEC1 form, by hand
    private fun coord(n: BigInteger) = n.toByteArray().let { it.part(maxOf(0, it.size - 32)) }.let { ByteArray(32 - it.size) + it }
    fun uncompressed(k: PublicKey) = (k as ECPublicKey).w.let { byteArrayOf(4) + coord(it.affineX) + coord(it.affineY) }
    fun compressed(k: PublicKey) = (k as ECPublicKey).w.let { byteArrayOf((2 + (if (it.affineY.testBit(0)) 1 else 0)).toByte()) + coord(it.affineX) }
    fun publicKey(b: ByteArray, like: PublicKey): PublicKey = KeyFactory.getInstance("EC").generatePublic(
        ECPublicKeySpec(ECPoint(BigInteger(1, b.part(1, 33)), BigInteger(1, b.part(33, 65))), (like as ECPublicKey).params))

    fun p256(): KeyPair = KeyPairGenerator.getInstance("EC").run { initialize(ECGenParameterSpec("secp256r1")); generateKeyPair() }
    fun ecdh(priv: PrivateKey, pub: PublicKey): ByteArray =
        KeyAgreement.getInstance("ECDH").run { init(priv); doPhase(pub, true); generateSecret() }

    /** Noise SymmetricState (the nonce is 0 for each handshake key). */
    class Noise {
        var ck = "Noise_KNpsk0_P256_AESGCM_SHA256".toByteArray().copyOf(32)
        var h = ck.copyOf()
        var k = none
        fun mixHash(d: ByteArray) { h = MessageDigest.getInstance("SHA-256").run { update(h); digest(d) } }
        fun mixKey(ikm: ByteArray) { val o = hkdf(ikm, ck, none, 64); ck = o.part(0, 32); k = o.part(32) }
        fun mixKeyAndHash(ikm: ByteArray) { val o = hkdf(ikm, ck, none, 96); ck = o.part(0, 32); mixHash(o.part(32, 64)); k = o.part(64) }
        fun encryptAndHash(p: ByteArray) = gcm(Cipher.ENCRYPT_MODE, k, ByteArray(12), h, p).also(::mixHash)
        fun decryptAndHash(c: ByteArray) = gcm(Cipher.DECRYPT_MODE, k, ByteArray(12), h, c).also { mixHash(c) }
    }

    // the transport: nonce = 8 zero bytes || big-endian counter; zero padding + count byte to a multiple of 32
    private fun nonce(n: Int) = ByteArray(8) + byteArrayOf((n ushr 24).toByte(), (n ushr 16).toByte(), (n ushr 8).toByte(), n.toByte())
    fun seal(key: ByteArray, n: Int, p: ByteArray): ByteArray {
        val padded = (p.size + 32) / 32 * 32
        return gcm(Cipher.ENCRYPT_MODE, key, nonce(n), none, p.copyOf(padded).also { it[padded - 1] = (padded - p.size - 1).toByte() })
    }
    fun open(key: ByteArray, n: Int, c: ByteArray): ByteArray {
        assertEquals(0, (c.size - 16) % 32)
        val p = gcm(Cipher.DECRYPT_MODE, key, nonce(n), none, c)
        return p.part(0, p.size - 1 - p.last())
    }

    /** The advert's plaintext if the 20 bytes are an advert of this QR secret (the HMAC tag matches), else null. */
    fun recognise(secret: ByteArray, advert: ByteArray): ByteArray? {
        val eidKey = hkdf(secret, none, le32(1), 64)
        if (!MessageDigest.isEqual(hmac(eidKey.part(32), advert.part(0, 16)).part(0, 4), advert.part(16, 20))) return null
        val aes = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(eidKey.part(0, 32), "AES")) }
        return aes.doFinal(advert.part(0, 16))
    }

    class Client(val qr: KeyPair, val secret: ByteArray, val advert: ByteArray, val e: KeyPair, val noise: Noise, val message: ByteArray)

    /** The client's first handshake message, "-> psk, e" with an empty payload, after the pre-message "-> s". */
    fun client(qr: KeyPair = p256(), secret: ByteArray = random(16), advert: ByteArray = byteArrayOf(0) + random(15)): Client {
        val noise = Noise()
        noise.mixHash(byteArrayOf(1))
        noise.mixHash(uncompressed(qr.public))
        noise.mixKeyAndHash(hkdf(secret, advert, le32(3), 32))
        val e = p256()
        noise.mixHash(uncompressed(e.public))
        noise.mixKey(uncompressed(e.public))
        return Client(qr, secret, advert, e, noise, uncompressed(e.public) + noise.encryptAndHash(none))
    }

    /**
     * Reads the phone's "<- e, ee, se" (an empty payload) and splits: the client's (write, read)
     * transport keys.
     */
    fun finish(c: Client, reply: ByteArray): Pair<ByteArray, ByteArray> {
        assertEquals(81, reply.size)
        val noise = c.noise
        val re = reply.part(0, 65)
        noise.mixHash(re)
        noise.mixKey(re)
        noise.mixKey(ecdh(c.e.private, publicKey(re, c.qr.public)))
        noise.mixKey(ecdh(c.qr.private, publicKey(re, c.qr.public)))
        assertEquals(0, noise.decryptAndHash(reply.part(65)).size)
        val split = hkdf(none, noise.ck, none, 64)
        return split.part(0, 32) to split.part(32)
    }
}
