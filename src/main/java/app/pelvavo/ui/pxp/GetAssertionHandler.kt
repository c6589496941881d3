/*
 * Answers a CTAP getAssertion by choosing one stored passkey of the requested site, unlocking its
 * signing key through a prompt, and signing the assertion with it. handle narrows the stored
 * passkeys to candidates, then hands exactly one to sign. sign runs a fixed order: read the key,
 * prompt, sign, store the raised count, build the CBOR reply, then optionally run PRF. The reply
 * is only sent once the new count is stored, and a failed PRF step never blocks the assertion.
 */
package app.pelvavo.ui.pxp

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import app.pelvavo.provider.passkeysStore
import app.pelvavo.provider.updatePasskey
import app.pelvavo.provider.storedPasskeys
import app.pelvavo.ui.common.PromptContent
import app.pelvavo.ui.common.PromptResult
import app.pelvavo.ui.common.promptContent
import app.pelvavo.ui.common.userLabel
import app.pelvavo.ui.createpasskey.RegistrationKeyMaterial
import app.pelvavo.ui.createpasskey.Serialization
import com.upokecenter.cbor.CBORObject
import app.pelvavo.ui.getpasskey.assertionAuthenticatorData
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.KeyReader
import unnamed.PasskeyRecord
import unnamed.PasskeyStore
import unnamed.PreferenceKeys
import unnamed.PrfSalt
import unnamed.loggerFor

/**
 * Answers getAssertion from the stored passkeys of the site: the only one, or the one the person
 * picks among several ([chooseAccount]), signs authenticatorData || clientDataHash once the
 * "Sign in" prompt unlocks its key; the use is counted and stored as the sign-in activity does.
 */
class GetAssertionHandler(
    private val context: Context,
    private val chooseAccount: suspend (rpId: String, List<PasskeyRecord>) -> PasskeyRecord?,
    private val authenticate: suspend (String, BiometricPrompt.CryptoObject, Int, PromptContent) -> PromptResult,
    private val report: (String) -> Unit,
    private val dispatcher: CoroutineContext,
) {
    private val log = loggerFor(this)

    suspend fun handle(request: GetAssertionRequest): CtapResponse {
        // Stored passkeys are read on the dispatcher and kept only when their site id matches the
        // request's rpId exactly.
        val forRp = withContext(dispatcher) { storedPasskeys(context) }.filter { it.rp.id == request.rpId }
        // A non-null but empty allow list matches nothing, so it ends in NO_CREDENTIALS rather
        // than falling back to discoverable passkeys.
        val candidates = if (request.allowIds == null) {
            // Without an allow list only discoverable passkeys qualify, the last used first.
            forRp.filter { it.discoverable }.sortedByDescending { it.lastUsedAt }
        } else {
            forRp.filter { it.credentialId in request.allowIds }
        }
        if (candidates.isEmpty()) return CtapResponse(CtapStatus.NO_CREDENTIALS)
        // A single candidate is signed without asking the person, so the reply carries no key 6.
        if (candidates.size == 1) return sign(candidates.single(), request, userSelected = false)
        // The chooser returning null means the person declined.
        val chosen = chooseAccount(request.rpId, candidates) ?: return CtapResponse(CtapStatus.OPERATION_DENIED)
        return sign(chosen, request, userSelected = true)
    }

    private suspend fun sign(record: PasskeyRecord, request: GetAssertionRequest, userSelected: Boolean): CtapResponse {
        val keys = KeyReader()
        val (signature, authenticators) = try {
            // Both the signature and its authenticator flags must be read before the prompt can be
            // shown.
            keys.authenticator(record.credentialId, record.keyInfo.algorithm) to keys.authenticators(record.credentialId)
        } catch (e: KeyPermanentlyInvalidatedException) {
            // This catch must stay above the GeneralSecurityException one: that exception is a
            // subclass of it and would otherwise get the generic message.
            report("Passkey invalidated because of lock screen or biometrics changes.")
            return CtapResponse(CtapStatus.OTHER)
        } catch (e: GeneralSecurityException) {
            log.e(e) { "the passkey's key can't be read" }
            report(SIGN_IN_SECURITY_ERROR)
            return CtapResponse(CtapStatus.OTHER)
        }
        // For example, a stored count of 4 puts 5 into authData, and 5 is only written once the
        // signature exists.
        val newSignCount = record.signCount + 1
        val authData = assertionAuthenticatorData(record.rp.id, newSignCount)
        val content = promptContent(
            "The device whose QR code you scanned wants to use a passkey:",
            record.rp,
            preferRpName(context, dispatcher),
            userLabel(record.user.name, record.user.displayName),
        )
        val result = authenticate("Sign in", BiometricPrompt.CryptoObject(signature), authenticators, content)
        // A cancelled or failed prompt returns before anything is stored, so the count stays
        // unchanged.
        val unlocked = (result as? PromptResult.Success)?.crypto?.signature ?: return CtapResponse(CtapStatus.OPERATION_DENIED)
        val signed = try {
            withContext(dispatcher) {
                // The order is part of the signed bytes: authenticatorData first, then
                // clientDataHash.
                unlocked.update(authData)
                unlocked.update(request.clientDataHash)
                unlocked.sign()
            }
        } catch (e: GeneralSecurityException) {
            log.e(e) { "failed to sign" }
            report(SIGN_IN_SECURITY_ERROR)
            return CtapResponse(CtapStatus.OTHER)
        }
        // The use counts only once it is signed; a reply without a stored count is not sent.
        var used = record.copy(signCount = newSignCount, lastUsedAt = Instant.now())
        // If storing fails, the signature is dropped and no assertion is returned.
        if (!update(used)) {
            report("Failed to update passkey.")
            return CtapResponse(CtapStatus.OTHER)
        }
        // Map keys: 1 is the credential, 2 is authData, 3 is the signature, 4 is the user. The ids
        // are decoded from their stored encoding.
        val response = CBORObject.NewMap()
            .Add(1, CBORObject.NewMap().Add("id", decode(record.credentialId)).Add("type", "public-key"))
            .Add(2, authData)
            .Add(3, signed)
            .Add(4, CBORObject.NewMap().Add("id", decode(record.user.handle)).Add("name", record.user.name).Add("displayName", record.user.displayName))
        // Key 6 is added only when the person picked among several passkeys.
        if (userSelected) response.Add(6, true)
        // Inputs given for this credential id take precedence over the request's general PRF
        // inputs.
        val inputs = request.prfByCredential[record.credentialId] ?: request.prfInputs
        if (inputs != null) {
            // A passkey made without a PRF key gets one now, as at sign-in.
            if (used.keyInfo.prfSecurityLevel == null) {
                // A failed key creation leaves the level null, so the assertion is still returned,
                // just without PRF results.
                val level = try {
                    withContext(dispatcher) {
                        val invalidate = app.pelvavo.provider.settings(context)[PreferenceKeys.INVALIDATE_ON_ENROLLMENT] ?: false
                        RegistrationKeyMaterial(context, passkeysStore(context), SecureRandom(), dispatcher).createPrfKey(record.credentialId, authenticators, invalidate)
                    }
                } catch (e: GeneralSecurityException) {
                    null
                }
                used = used.copy(keyInfo = used.keyInfo.copy(prfSecurityLevel = level))
            }
            // The MAC is only read after the record, including any new PRF level, has been stored
            // again.
            val mac = if (used.keyInfo.prfSecurityLevel != null && update(used)) runCatching { PrfSalt().authenticator(record.credentialId) }.getOrNull() else null
            // The lambda reads a fresh MAC under the same credential id, for when the unlocked one
            // cannot be run a second time.
            mac?.let { prfResults(authenticate, it, { runCatching { PrfSalt().authenticator(record.credentialId) }.getOrNull() }, authenticators, inputs, content, dispatcher) }
                ?.let { response.Add(8, CBORObject.NewMap().Add("prf", CBORObject.NewMap().Add("results", it))) }
        }
        return CtapResponse(CtapStatus.OK, response.EncodeToBytes(Serialization.cbor))
    }

    /**
     * Returns whether updatePasskey reports that the record was stored.
     */
    private suspend fun update(record: PasskeyRecord): Boolean = updatePasskey(context, record)
}

/**
 * Used for both key-read and signing failures here and in the PRF helper paths.
 */
internal const val SIGN_IN_SECURITY_ERROR = "Couldn't sign in due to a security error."
