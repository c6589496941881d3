package app.pelvavo.ui.createpasskey

import androidx.credentials.exceptions.domerrors.DomError

/**
 * Result of running a registration ceremony: either a ready value or a
 * failure carrying an optional toast message.
 */
sealed interface Registration<out T> {
    data class Ready<T>(
        val value: T,
    ) : Registration<T>

    /**
     * Extends Registration<Nothing>, so with the covariant T every failure is assignable to a
     * Registration of any value type.
     */
    interface Failed : Registration<Nothing> {
        /**
         * Canceled, Interrupted, NoCreateOption and Internal default this to null.
         */
        val toastMessage: String?
    }

    /** The ceremony was canceled. */
    data class Canceled(
        override val toastMessage: String? = null,
    ) : Failed

    /** The ceremony was interrupted. */
    data class Interrupted(
        override val toastMessage: String? = null,
    ) : Failed

    /** A passkey for this identity and site already exists on the device. */
    data object AlreadyRegistered : Failed {
        override val toastMessage: String = "You already have a passkey on this device for this identity and site."
    }

    /** The caller's request was rejected as invalid. */
    data class MalformedRequest(
        val domError: DomError,
        val detail: String,
    ) : Failed {
        /**
         * The toast stays generic; domError and detail are not part of it.
         */
        override val toastMessage: String = "Invalid passkey request."
    }

    /** No create option was available. */
    data class NoCreateOption(
        override val toastMessage: String? = null,
    ) : Failed

    /** Internal failure. */
    data class Internal(
        override val toastMessage: String? = null,
    ) : Failed
}
