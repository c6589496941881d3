/*
 * Tracks the details panel for one passkey at a time as a state flow that is either Closed or Open
 * with two parts loading on their own. load sets both parts to Loading, then starts two coroutines
 * that read the attestation chain and build the key authenticators on the dispatcher, turning any
 * thrown error into Failed. Each result is written back only while the same credential is still
 * open, so a late result for an earlier passkey, or one arriving after clear, is dropped.
 */
package app.pelvavo.ui.main

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.KeyReader
import unnamed.PasskeyRecord
import unnamed.PrfSalt
import co.touchlab.kermit.Logger
import unnamed.loggerFor

/**
 * Owns the expanded passkey's details: its attestation chain and key authenticators.
 */
class PasskeyDetailsController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    private val log: Logger = loggerFor(this)

    private val details = MutableStateFlow<PasskeyDetails>(PasskeyDetails.Closed)
    val state: StateFlow<PasskeyDetails> = details.asStateFlow()

    /** Rewrites [credentialId]'s open entry via [transform]; ignored unless that passkey is still open. */
    private fun updateOpen(credentialId: String, transform: PasskeyDetails.Open.() -> PasskeyDetails.Open) {
        // update retries its transform on contention, so when both loads finish at once neither
        // overwrites the other's field.
        details.update {
            if (it is PasskeyDetails.Open && it.credentialId == credentialId) it.transform() else it
        }
    }

    fun clear() {
        details.value = PasskeyDetails.Closed
    }

    fun load(record: PasskeyRecord) {
        details.value = PasskeyDetails.Open(
            credentialId = record.credentialId,
            attestation = Loadable.Loading,
            authenticators = Loadable.Loading,
        )
        // The two loads run in parallel and either may finish first; each copies only its own
        // field.
        scope.launch {
            val chain = withContext(dispatcher) {
                runCatching { KeyReader().certificateChain(record.credentialId) }
            }
            // The cast widens the value to Loadable so that getOrElse can return Failed as the
            // same type.
            val loaded = chain
                .map { Loadable.Loaded(AttestationInfo(it)) as Loadable<AttestationInfo> }
                .getOrElse {
                    log.e(it) { "couldn't read the certificate chain" }
                    Loadable.Failed
                }
            updateOpen(record.credentialId) { copy(attestation = loaded) }
        }
        scope.launch {
            val authenticators = withContext(dispatcher) {
                runCatching {
                    val reader = KeyReader()
                    val signer = reader.authenticator(record.credentialId, record.keyInfo.algorithm)
                    // A PRF authenticator is added only when the passkey has a PRF key.
                    if (record.keyInfo.prfSecurityLevel != null) {
                        KeyAuthenticators.WithPrf(signer, PrfSalt().authenticator(record.credentialId))
                    } else {
                        KeyAuthenticators.SigningOnly(signer)
                    }
                }
            }
            val loaded = authenticators
                .map { Loadable.Loaded(it) as Loadable<KeyAuthenticators> }
                .getOrElse {
                    log.e(it) { "couldn't read the key authenticators" }
                    Loadable.Failed
                }
            updateOpen(record.credentialId) { copy(authenticators = loaded) }
        }
    }

    /**
     * The call resolves to the top-level function, which takes more parameters; this controller
     * supplies its own context, dispatcher and logger.
     */
    suspend fun openPasskeyCallerIntent(record: PasskeyRecord): Intent =
        openPasskeyCallerIntent(context, record, dispatcher, log)
}
