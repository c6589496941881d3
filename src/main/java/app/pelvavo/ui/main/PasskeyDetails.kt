package app.pelvavo.ui.main

import java.security.Signature
import javax.crypto.Mac

/** What PasskeyDetailsController holds of the passkey whose details are open. */
sealed interface PasskeyDetails {
    data object Closed : PasskeyDetails

    data class Open(
        val credentialId: String,
        val attestation: Loadable<AttestationInfo>,
        val authenticators: Loadable<KeyAuthenticators>,
    ) : PasskeyDetails
}

/** A value read in the background: still loading, read, or failed. */
sealed interface Loadable<out T> {
    data object Loading : Loadable<Nothing>

    data class Loaded<T>(val value: T) : Loadable<T>

    data object Failed : Loadable<Nothing>
}

/** The crypto objects that confirm a use of the passkey's keys: its signature, and its PRF key's MAC when it has one. */
sealed interface KeyAuthenticators {
    val signer: Signature

    data class SigningOnly(override val signer: Signature) : KeyAuthenticators

    data class WithPrf(override val signer: Signature, val prf: Mac) : KeyAuthenticators
}
