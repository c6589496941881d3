/*
 * What a hybrid (pxp) QR code carries, as the pxp activity decodes it: the `FIDO:/` digits are
 * cut into chunks, the chunks give the bytes of a CBOR map, and the map's fields give the
 * client's key, the QR secret and the transports the client offers (CTAP 2.2 hybrid QR code).
 */
package unnamed

import com.upokecenter.cbor.CBOREncodeOptions
import com.upokecenter.cbor.CBORObject
import com.upokecenter.cbor.CBORType

/** A decoded QR code: the client's compressed P-256 key, the 16-byte QR secret and the client's transports. */
class QrPayload(val clientPublicKey: ByteArray, val secret: ByteArray, val transports: Set<Transport>)

/** [length] digits at [offset] of the QR's digits that decode to [size] bytes. */
data class Chunk(val offset: Int, val length: Int, val size: Int)

object CborFields {
    /** The digit count of a tail chunk of n bytes (n = 0..6): a full chunk is 7 bytes in 17 digits. */
    val TAIL_SIZES = listOf(0, 3, 5, 8, 10, 13, 15)

    /** The byte string at [key] of the map [cbor], which must be [size] bytes long; [name] says what it is. */
    fun bytesField(cbor: CBORObject, key: Int, size: Int, name: String): Result<ByteArray> {
        val value = cbor.GetOrDefault(key, null)
        if (value == null || value.type != CBORType.ByteString) return Result.failure(IllegalArgumentException("missing $name"))
        val bytes = value.GetByteString()
        if (bytes.size != size) return Result.failure(IllegalArgumentException("$name is ${bytes.size} bytes, not $size"))
        return Result.success(bytes)
    }
}

object CborOptions {
    val DEFAULT: CBOREncodeOptions = CBOREncodeOptions.Default
}

/** The data channels a QR code's key 6 lists, by their codes there. */
enum class Transport(val code: Int) {
    WEBSOCKET(0),
    BLE(1);

    companion object {
        val ALL = entries
    }
}

/** The assigned tunnel server domains a QR code's client may name. */
enum class TunnelDomain(val domain: String) {
    GOOGLE("cable.ua5v.com"),
    APPLE("cable.auth.com");

    companion object {
        val ALL = entries
    }
}
