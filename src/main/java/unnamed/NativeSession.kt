/*
 * One hybrid-transport session of libpxp_crypto: the handle PxpNative.open gave, the handshake
 * reply still to be sent (EncryptedSource.receive writes it), and the lock under which
 * EncryptedSource reads the handle to encrypt or decrypt. close frees the native session once and
 * zeroes the handle, after which encrypt and decrypt fail with "session is closed".
 */
package unnamed

import app.pelvavo.pxp.crypto.PxpNative
import java.io.Closeable
import java.util.concurrent.locks.ReentrantLock

class NativeSession(handle: Long, val pending: ByteArray) : Closeable {
    val lock = ReentrantLock()

    /** Read and written only while holding [lock]; 0 once closed. */
    var handle: Long = handle
        private set

    override fun close() {
        lock.lock()
        try {
            if (handle != 0L) PxpNative.INSTANCE.close(handle)
            handle = 0L
        } finally {
            lock.unlock()
        }
    }
}
