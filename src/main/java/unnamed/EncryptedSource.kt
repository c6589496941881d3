/*
 * Wraps a byte transport in one of two ways, chosen by mode. Mode 0 treats transport as an
 * InputStream and fills a segmented buffer. Any other mode pairs a FrameChannel with
 * a NativeSession, whose handle encrypts outgoing data and decrypts incoming data. Both fields are
 * untyped and are cast on every call, so they must be set to the types the mode expects before any
 * method runs. Encrypt and decrypt read the session handle only while holding the session lock.
 */
package unnamed

import android.bluetooth.BluetoothSocket
import app.pelvavo.pxp.crypto.PxpNative
import app.pelvavo.pxp.crypto.PxpNative.INSTANCE as PxpNative
import app.pelvavo.ui.pxp.FrameChannel
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/**
 * Only close and toString branch on mode; read2 always casts transport to InputStream, and the
 * async methods always cast it to FrameChannel.
 */
class EncryptedSource(val mode: Byte ): Closeable {

    var transport: Any? = null
    var session: Any? = null

    // Reads at most one segment's worth of bytes from the stream into the buffer's tail segment.
    @Throws(IOException::class)
    fun read2(buffer: po): Long {
        try {
            nh2.d()
            val tail: g52 = buffer.d(1)
            // The read never goes past the tail segment's 8192-byte capacity: a tail with c = 8000
            // reads at most 192 bytes.
            val toRead = minOf(8192L, (8192 - tail.c).toLong()).toInt()
            val bytesRead = (transport as InputStream).read(tail.a, tail.c, toRead)
            // At end of stream, a tail segment that holds no bytes (b == c) is unlinked through
            // buffer.d and passed to j52.a, so the buffer does not keep an empty segment.
            if (bytesRead == -1) {
                if (tail.b == tail.c) {
                    buffer.d = tail.a()
                    j52.a(tail)
                }
                return -1
            } else {
                // The segment's write position and the buffer's total size advance by the same
                // count, which keeps them consistent.
                tail.c += bytesRead
                buffer.e = buffer.e + bytesRead
                return bytesRead.toLong()
            }
        } catch (e: AssertionError) {
            // Only an AssertionError that has a cause and mentions getsockname failed becomes an
            // IOException; every other one is rethrown unchanged.
            if (e.cause != null) {
                val message = e.message
                if (message != null && message.contains("getsockname failed")) {
                    throw IOException(e)
                }
            }
            throw e
        }
    }

    override fun close() {
        // In non-zero mode the session is closed before the socket, and any error from closing the
        // socket is ignored.
        if ((mode).toInt() == 0)
            (transport as InputStream).close()
        else {
            (session as NativeSession).close()
            val channel = transport as FrameChannel
            try {
                (channel.socket as BluetoothSocket).close()
            } catch (e: Throwable) {
            }
        }
    }

    suspend fun receive(): Result<Unit> =
        (transport as FrameChannel).writeAsync((session as NativeSession).pending)

    suspend fun decrypt(): Result<ByteArray?> {
        val received = (transport as FrameChannel).readAsync()
        received.exceptionOrNull()?.let {
            return Result.failure(it)
        }
        // A null read result returns success(null) without touching the session.
        val o = received.getOrNull()
        if (o != null) {
            val s = session as NativeSession
            try {
                val lock = s.lock
                lock.lock()
                try {
                    val handle = s.handle
                    // A zero handle makes check throw while the lock is held, and the catch below
                    // returns it as a failure.
                    check(handle != 0L) { "session is closed" }
                    return Result.success(PxpNative.decrypt(handle, o))
                } finally {
                    lock.unlock()
                }
            } catch (t: Throwable) {
                return Result.failure(t)
            }
        }
        return Result.success(null)
    }

    suspend fun encrypt(bytes: ByteArray): Result<Unit> {
        val s = session as NativeSession
        // An encryption error, including a closed session, becomes a failure, and nothing is
        // written to the channel.
        val encrypted = try {
            val lock = s.lock
            lock.lock()
            try {
                val handle = s.handle;
                check(handle != 0L) { "session is closed" }

                Result.success(PxpNative.encrypt(handle, bytes));
            } finally {
                lock.unlock();
            }
        } catch (t: Throwable) {
            Result.failure<ByteArray>(t);
        };
        val exception = encrypted.exceptionOrNull();
        if (exception === null) {
            return (transport as FrameChannel).writeAsync(encrypted.getOrThrow());
        }

        return Result.failure(exception);
    }

    override fun toString() =
        if ((mode).toInt() != 0) super.toString() else "source($transport)"

}
