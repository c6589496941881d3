package app.pelvavo

import app.pelvavo.PxpClient.client
import app.pelvavo.PxpClient.compressed
import app.pelvavo.PxpClient.finish
import app.pelvavo.PxpClient.open
import app.pelvavo.PxpClient.random
import app.pelvavo.PxpClient.recognise
import app.pelvavo.PxpClient.seal
import app.pelvavo.pxp.crypto.PxpNative
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * libpxp_crypto (the phone, Noise responder) against the other device of CTAP 2.2's hybrid
 * transport (the client, Noise initiator), PxpClient, written with the JDK's JCA only. A plain
 * JUnit test: PxpNative is loaded once, by the test class loader, from target/native
 * (java.library.path).
 */
class PxpCryptoTest {
    private val native = PxpNative.INSTANCE

    @Test
    fun theClientRecognisesTheAdvert() {
        val secret = random(16)
        val plaintext = byteArrayOf(0) + random(15)
        val advert = native.createAdvert(secret, plaintext)
        assertEquals(20, advert.size)
        assertArrayEquals(plaintext, recognise(secret, advert))
        assertNull(recognise(random(16), advert))
    }

    @Test
    fun handshakeThenMessagesBothWays() {
        val c = client()
        val handle = native.open(c.secret, compressed(c.qr.public), c.message, c.advert)
        try {
            // "<- e, ee, se" with an empty payload
            val (write, read) = finish(c, native.handshakeReply(handle))
            val toPhone = listOf("getInfo".toByteArray(), random(45))
            toPhone.forEachIndexed { i, m -> assertArrayEquals(m, native.decrypt(handle, seal(write, i, m))) }
            val toClient = listOf(random(31), random(70))
            toClient.forEachIndexed { i, m -> assertArrayEquals(m, open(read, i, native.encrypt(handle, m))) }

            val tampered = seal(write, 2, toPhone[0]).also { it[0] = (it[0].toInt() xor 1).toByte() }
            assertThrows(IllegalArgumentException::class.java) { native.decrypt(handle, tampered) }
        } finally {
            native.close(handle)
            native.close(0)
        }
    }

    @Test
    fun aCorruptedHandshakeTagIsRefused() {
        val c = client()
        c.message[80] = (c.message[80].toInt() xor 1).toByte()
        assertThrows(IllegalArgumentException::class.java) { native.open(c.secret, compressed(c.qr.public), c.message, c.advert) }
    }
}
