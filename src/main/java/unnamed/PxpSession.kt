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

/** What went wrong answering a client's CTAP request, shown after the session's own error. */
sealed interface FailureCause {
    data object LoadFailed : FailureCause

    data object WriteFailed : FailureCause

    /** A request's own failure text, such as a security error at signing. */
    data class Message(val text: String) : FailureCause
}
