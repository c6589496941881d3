/*
 * Why a pxp session's channel failed, each error holding the text the status sheet shows for it.
 * PxpChannel throws a PxpException carrying one: AdvertiseFailure wraps why advertising could not
 * start, ChannelOpenFailure why no L2CAP channel opened, ChannelFailed a broken read (with a
 * LimitException as cause when a frame's length went over the limit).
 */
package unnamed

import java.io.IOException

sealed class AdvertiseError(val text: String) {
    object NoAdapter : AdvertiseError("No bluetooth adapter.")
    object BluetoothOff : AdvertiseError("Bluetooth is off.")
    object NoExtendedAdvertising : AdvertiseError("No extended advertising support.")
    object NoAdvertiser : AdvertiseError("No BLE advertiser.")
    /** AdvertisingSetCallback's status, e.g. 3 gives "Advertising failed with status 3.". */
    class Failed(val status: Int) : AdvertiseError("Advertising failed with status $status.")
}

sealed class ChannelError(val text: String)

object L2capOpenError : ChannelError("Could not open an L2CAP channel.")

/** Why a pxp session could not start, or stopped: [text] is what the status sheet says. */
sealed class PxpError(val text: String) {
    /** The intent's URI is not a `FIDO:/` QR code this app can decode. */
    class InvalidQrCode(val cause: Throwable?) : PxpError("Unable to parse QR code.")

    /** The QR code's client offers no BLE data channel, the only one this app opens. */
    object NoBleChannel : PxpError("That client doesn't support BLE transport.")

    /** The person left Bluetooth off. */
    object BluetoothDisabled : PxpError("Bluetooth is off.")

    class AdvertiseFailure(val cause: AdvertiseError) : PxpError(cause.text)
    class ChannelOpenFailure(val error: ChannelError) : PxpError(error.text)
    object AcceptFailed : PxpError("Failed to accept a connection.")
    object TimedOut : PxpError("Timed out.")
    object SendFailed : PxpError("Failed to send frame.")
    object EmptyMessage : PxpError("Invalid empty message.")
    class ChannelFailed(val cause: Throwable?) :
        PxpError(if (cause is LimitException) "Incoming message exceeds limits." else "Channel failed.")
}

class PxpException(val error: PxpError, cause: Throwable? = null) : Exception(error.text, cause)

/** An incoming frame's length prefix over the limit (or negative). */
class LimitException(val length: Int, val limit: Int) : IOException("Incoming frame of $length bytes, over $limit.")

/** The person refused the Bluetooth [permissions] (full names) the session needs. */
class PermissionsMissing(val permissions: List<String>) :
    PxpError("Permission not granted: " + permissions.joinToString { it.substringAfterLast('.') })
