package app.pelvavo.ui.common

import androidx.biometric.BiometricPrompt

/** A biometric prompt that a CTAP handler asks the activity to show: CryptoPrompt.authenticate's arguments. */
class PromptRequest(
    val title: String,
    val cryptoObject: BiometricPrompt.CryptoObject,
    val allowedAuthenticators: Int,
    val content: PromptContent,
)

/**
 * The biometric prompts and confirmations the CTAP handlers ask the activity to show;
 * RelayedPrompts serves them with the activity's CryptoPrompt. A dismissed prompt reads as a cancel.
 */
class PromptRelay {
    private val prompts = Relay<PromptRequest, PromptResult>()
    private val confirms = Relay<ConfirmRequest, Boolean>()

    /** The prompt waiting to be shown, if any. */
    val pending get() = prompts.pending

    /** The confirmation waiting to be shown, if any. */
    val confirmations get() = confirms.pending

    suspend fun authenticate(request: PromptRequest): PromptResult = prompts.request(request) ?: PromptResult.Canceled
}
