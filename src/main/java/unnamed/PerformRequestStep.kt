package unnamed

/**
 * The outcome of reading one part of a CTAP request from its CBOR: a [UserAgent] carrying what was
 * read, or a [Headers] carrying the CTAP status the request is answered with.
 */
sealed interface PerformRequestStep

/** A part that was read; [value] is null when the request left the part out. */
class UserAgent(@JvmField val value: Any?) : PerformRequestStep

/** A part that could not be read, and the status to answer with. */
class Headers : PerformRequestStep {
    @JvmField var code: ErrorCode? = null
}

/** CTAP2 status codes a malformed request is answered with. */
enum class ErrorCode {
    /** CTAP1_ERR_INVALID_PARAMETER (0x02): a value has the right type but not a valid form. */
    INVALID_PARAMETER,

    /** CTAP2_ERR_CBOR_UNEXPECTED_TYPE (0x11): a value has the wrong CBOR type. */
    CBOR_UNEXPECTED_TYPE,

    /** CTAP2_ERR_MISSING_PARAMETER (0x14): a required value is absent. */
    MISSING_PARAMETER,
}

/** The two 32-byte PRF inputs of a request's "eval" entry; the second is optional. */
class BytePair {
    @JvmField var first: ByteArray? = null
    @JvmField var second: ByteArray? = null
}
