/*
 * The BLE channel of a pxp session, the phone's side of CTAP 2.2's hybrid transport once the QR
 * code is read: open advertises the encrypted advert (extended, connectable, service data under
 * BleAdvertising.serviceUuid: libpxp_crypto's 20 bytes, then a CBOR map {1: psm} naming the L2CAP
 * channel), accepts one client on an insecure L2CAP channel, stops advertising, reads the client's
 * 81-byte Noise handshake message and writes the reply; receive and send then carry messages
 * encrypted by the native session. On the socket each message is a 4-byte big-endian length and
 * the bytes. Every failure is a PxpException whose message is its PxpError's text.
 *
 * The first commit did this work in the MIXED AdvertiseCoroutine (variant 9, advertising),
 * DispatchLambda3 (kinds 27 accept, 26 the length-prefixed write, 2 stopAdvertisingSet),
 * SerializerRegistry (kind 1, the socket's buffered streams) and SuspendCoroutineWorker (case 8,
 * handing on the accepted connection), which stay out of the build; EncryptedSource (in the build)
 * keeps the encrypted frame source over the session, with FrameChannel below as its transport.
 */
package app.pelvavo.ui.pxp

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertisingSet
import android.bluetooth.le.AdvertisingSetCallback
import android.bluetooth.le.AdvertisingSetParameters
import app.pelvavo.pxp.crypto.PxpNative
import com.upokecenter.cbor.CBORObject
import java.io.IOException
import java.security.SecureRandom
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import okio.buffer
import okio.sink
import okio.source
import unnamed.AdvertiseError
import unnamed.BleAdvertising
import unnamed.EncryptedSource
import unnamed.L2capOpenError
import unnamed.LimitException
import unnamed.NativeSession
import unnamed.PxpError
import unnamed.PxpException

/**
 * [secret] is the QR code's 16-byte secret, [clientPublicKey] its compressed P-256 key (33 bytes).
 * [timeoutMillis] bounds open from the start of advertising to the handshake's reply.
 */
class PxpChannel(
    private val app: Application,
    private val secret: ByteArray,
    private val clientPublicKey: ByteArray,
    private val timeoutMillis: Long = OPEN_TIMEOUT_MILLIS,
) {
    /** The advert's plaintext: byte 0 is 0, the rest random; it also salts the Noise psk. */
    private val advertPlaintext = ByteArray(16).also { SecureRandom().nextBytes(it); it[0] = 0 }

    @Volatile private var server: BluetoothServerSocket? = null
    @Volatile private var socket: BluetoothSocket? = null
    @Volatile private var source: EncryptedSource? = null

    /**
     * Advertises, accepts the client ([onConnected] once it connected, before the handshake) and
     * completes the handshake; throws a PxpException on failure.
     */
    suspend fun open(onConnected: () -> Unit = {}) {
        val adapter: BluetoothAdapter = app.getSystemService(BluetoothManager::class.java)?.adapter
            ?: throw advertiseFailure(AdvertiseError.NoAdapter)
        if (!adapter.isEnabled) throw advertiseFailure(AdvertiseError.BluetoothOff)
        if (!adapter.isLeExtendedAdvertisingSupported) throw advertiseFailure(AdvertiseError.NoExtendedAdvertising)
        val advertiser = adapter.bluetoothLeAdvertiser ?: throw advertiseFailure(AdvertiseError.NoAdvertiser)
        val server = try {
            adapter.listenUsingInsecureL2capChannel()
        } catch (e: IOException) {
            throw PxpException(PxpError.ChannelOpenFailure(L2capOpenError), e)
        }
        this.server = server
        val started = CompletableDeferred<Int>()
        val callback = object : AdvertisingSetCallback() {
            override fun onAdvertisingSetStarted(set: AdvertisingSet?, txPower: Int, status: Int) {
                started.complete(status)
            }
        }
        try {
            withTimeout(timeoutMillis) {
                val socket = try {
                    coroutineScope {
                        advertiser.startAdvertisingSet(PARAMETERS, advertData(server.psm), null, null, null, callback)
                        // A failed start ends open; the shadowed or slow stack may never call back.
                        val failure = launch {
                            val status = started.await()
                            if (status != AdvertisingSetCallback.ADVERTISE_SUCCESS) {
                                throw advertiseFailure(AdvertiseError.Failed(status))
                            }
                        }
                        try {
                            accept(server)
                        } finally {
                            failure.cancel()
                        }
                    }
                } finally {
                    // One client: stop advertising and listening once it connected (or open failed).
                    advertiser.stopAdvertisingSet(callback)
                    closeQuietly { server.close() }
                }
                this@PxpChannel.socket = socket
                onConnected()
                handshake(socket)
            }
        } catch (e: TimeoutCancellationException) {
            close()
            throw PxpException(PxpError.TimedOut, e)
        } catch (t: Throwable) {
            close()
            throw t
        }
    }

    /** The next message from the client, or null when it closed the channel. */
    suspend fun receive(): ByteArray? {
        val source = checkNotNull(source) { "the channel is not open" }
        val message = source.decrypt().getOrElse { throw readFailure(it) } ?: return null
        if (message.isEmpty()) throw PxpException(PxpError.EmptyMessage)
        return message
    }

    suspend fun send(message: ByteArray) {
        val source = checkNotNull(source) { "the channel is not open" }
        source.encrypt(message).getOrElse { throw PxpException(PxpError.SendFailed, it) }
    }

    /** Frees the native session and closes the socket (and a server socket still listening). */
    fun close() {
        server?.let { closeQuietly { it.close() } }
        val source = source
        if (source != null) source.close() else socket?.let { closeQuietly { it.close() } }
    }

    private suspend fun accept(server: BluetoothServerSocket): BluetoothSocket = try {
        coroutineScope {
            // accept ignores interrupts: closing the server socket is what ends it on cancellation.
            val closer = launch(start = CoroutineStart.UNDISPATCHED) {
                try {
                    awaitCancellation()
                } finally {
                    closeQuietly { server.close() }
                }
            }
            try {
                runInterruptible(Dispatchers.IO) { server.accept() }
            } finally {
                closer.cancel()
            }
        }
    } catch (e: IOException) {
        currentCoroutineContext().ensureActive() // an accept ended by cancellation (a timeout) is not a failure
        throw PxpException(PxpError.AcceptFailed, e)
    }

    /** "-> psk, e" from the client, "<- e, ee, se" back: the first frame each way. */
    private suspend fun handshake(socket: BluetoothSocket) {
        val channel = FrameChannel(socket)
        val message = channel.readAsync().getOrElse { throw readFailure(it) }
            ?: throw PxpException(PxpError.ChannelFailed(null))
        val session = try {
            val handle = PxpNative.INSTANCE.open(secret, clientPublicKey, message, advertPlaintext)
            try {
                NativeSession(handle, PxpNative.INSTANCE.handshakeReply(handle))
            } catch (e: RuntimeException) {
                PxpNative.INSTANCE.close(handle)
                throw e
            }
        } catch (e: RuntimeException) {
            throw PxpException(PxpError.ChannelFailed(e), e)
        }
        val source = EncryptedSource(1)
        source.transport = channel
        source.session = session
        this.source = source
        source.receive().getOrElse { throw PxpException(PxpError.SendFailed, it) }
    }

    private fun advertData(psm: Int): AdvertiseData {
        val serviceData = PxpNative.INSTANCE.createAdvert(secret, advertPlaintext) +
            CBORObject.NewMap().Add(1, psm).EncodeToBytes()
        return AdvertiseData.Builder().setIncludeDeviceName(false).setIncludeTxPowerLevel(false)
            .addServiceUuid(BleAdvertising.serviceUuid).addServiceData(BleAdvertising.serviceUuid, serviceData).build()
    }

    private fun advertiseFailure(error: AdvertiseError) = PxpException(PxpError.AdvertiseFailure(error))

    private fun readFailure(t: Throwable) = t as? PxpException ?: PxpException(PxpError.ChannelFailed(t), t)

    companion object {
        const val OPEN_TIMEOUT_MILLIS = 120_000L

        /** Extended, connectable, not scannable; every 100 ms (160 x 0.625 ms) at 1 dBm. */
        private val PARAMETERS: AdvertisingSetParameters = AdvertisingSetParameters.Builder()
            .setLegacyMode(false).setConnectable(true).setScannable(false).setInterval(160)
            .setTxPowerLevel(1).build()

        private inline fun closeQuietly(close: () -> Unit) {
            try {
                close()
            } catch (_: IOException) {
            }
        }
    }
}

/**
 * The socket's framed streams (the first commit's SerializerRegistry kind 1, with DispatchLambda3's
 * kind 26 write): okio's buffered source and sink over the socket; each frame a 4-byte big-endian
 * length then the bytes. Writes run one at a time. EncryptedSource casts its transport to this.
 */
class FrameChannel(@JvmField val socket: BluetoothSocket) {
    private val source = socket.inputStream.source().buffer()
    private val sink = socket.outputStream.sink().buffer()
    private val writing = Mutex()

    /** The next frame, or null when the stream ended between frames. */
    suspend fun readAsync(): Result<ByteArray?> = catching {
        runInterruptible(Dispatchers.IO) {
            if (source.exhausted()) {
                null
            } else {
                val length = source.readInt()
                if (length < 0 || length > MAX_FRAME) throw LimitException(length, MAX_FRAME)
                if (length == 0) throw PxpException(PxpError.EmptyMessage)
                source.readByteArray(length.toLong())
            }
        }
    }

    suspend fun writeAsync(bytes: ByteArray): Result<Unit> = writing.withLock {
        catching {
            runInterruptible(Dispatchers.IO) {
                sink.writeInt(bytes.size)
                sink.emit()
                sink.write(bytes)
                sink.emit()
                sink.flush()
            }
        }
    }

    /** Failures as values, but cancellation (and an IO interrupted by it) propagates. */
    private suspend inline fun <T> catching(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        currentCoroutineContext().ensureActive()
        Result.failure(t)
    }

    companion object {
        /** The longest frame accepted: far above any CTAP message with its padding and tag. */
        const val MAX_FRAME = 1 shl 16
    }
}
