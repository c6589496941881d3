/*
 * The state of a phone-as-authenticator (pxp) session that the status sheet shows: the phase it
 * has reached and, when it stopped, why.
 */
package unnamed

/** A pxp session's [phase] and the [error] that ended it, if one did. */
data class PxpSessionState(val phase: PxpPhase, val error: PxpError?)

/** A pxp session's phases, in order. */
enum class PxpPhase {
    EstablishingProximity,
    OpeningChannel,
    HandlingRequests,
    ChannelClosed,
    ClientShutdown,
}

/** Why a pxp session could not start, or stopped. */
sealed interface PxpError {
    /** The intent's URI is not a `FIDO:/` QR code this app can decode. */
    data class InvalidQrCode(val cause: Throwable?) : PxpError

    /** The QR code's client offers no BLE data channel, the only one this app opens. */
    data object NoBleChannel : PxpError

    /** The person left Bluetooth off. */
    data object BluetoothDisabled : PxpError
}

/** The person refused the Bluetooth [permissions] (full names) the session needs. */
data class PermissionsMissing(val permissions: List<String>) : PxpError

/** What went wrong answering a client's CTAP request, shown after the session's own error. */
sealed interface FailureCause {
    data object LoadFailed : FailureCause

    data object WriteFailed : FailureCause
}
