package app.pelvavo.ui.common

import androidx.biometric.BiometricPrompt
import java.security.GeneralSecurityException
import javax.crypto.Mac
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** A prf request's salts, each already hashed with "WebAuthn PRF" and a zero byte. */
class PrfRequest(val first: ByteArray, val second: ByteArray?)

/** The passkey's PRF outputs for the request's salts. */
class PrfResult(val first: ByteArray, val second: ByteArray?)

/** Asks the person to unlock a passkey's PRF key, then evaluates the salts with it. */
class PrfPrompt(private val cryptoPrompt: CryptoPrompt, private val dispatcher: CoroutineContext) {

    /**
     * Shows the prompt for [mac] and returns the outputs, or null when the person declines or the
     * key fails. [recoverMac] gives a fresh MAC for the second salt when the unlocked one can't be
     * used again.
     */
    suspend fun evaluate(
        mac: Mac,
        recoverMac: suspend () -> Outcome<Mac>,
        request: PrfRequest,
        authenticators: Int,
        contentFor: (String?) -> PromptContent,
    ): PrfResult? {
        val result = cryptoPrompt.authenticate("Shared secret", BiometricPrompt.CryptoObject(mac), authenticators, contentFor(null))
        val unlocked = (result as? PromptResult.Success)?.crypto?.mac ?: return null
        return try {
            withContext(dispatcher) {
                val first = unlocked.doFinal(request.first)
                val second = request.second?.let { salt ->
                    try {
                        unlocked.doFinal(salt)
                    } catch (e: IllegalStateException) {
                        (recoverMac() as? Outcome.Success)?.value?.doFinal(salt) ?: return@withContext null
                    }
                }
                PrfResult(first, second)
            }
        } catch (e: GeneralSecurityException) {
            null
        }
    }
}
