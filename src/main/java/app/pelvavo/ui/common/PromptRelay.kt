package app.pelvavo.ui.common

import androidx.biometric.BiometricPrompt

/** A biometric prompt that a CTAP handler asks the activity to show: CryptoPrompt.authenticate's arguments. */
class PromptRequest(
    val title: String,
    val crypto: BiometricPrompt.CryptoObject,
    val authenticators: Int,
    val content: PromptContent,
)

/**
 * The biometric prompts the CTAP handlers ask the activity to show; the status sheet shows each
 * with the activity's CryptoPrompt. A dismissed request reads as a cancel.
 */
class PromptRelay {
    val prompts = Relay<PromptRequest, PromptResult>()

    suspend fun authenticate(request: PromptRequest): PromptResult = prompts.request(request) ?: PromptResult.Canceled
}
