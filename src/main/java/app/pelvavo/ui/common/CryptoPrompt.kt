package app.pelvavo.ui.common

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** How a prompt ended. */
sealed interface PromptResult {
    /** The person authenticated; [crypto] is the unlocked crypto object, if one was asked for. */
    class Success(val crypto: BiometricPrompt.CryptoObject?) : PromptResult

    data object Canceled : PromptResult

    data object Failed : PromptResult

    /** The system ended the prompt, for example because the activity went away. */
    data object Interrupted : PromptResult

    /** A crypto object was asked for but the prompt gave none back. */
    data object NoCryptoObject : PromptResult
}

/** Shows the biometric prompt over [activity] and suspends until the person answers it. */
class CryptoPrompt(private val activity: FragmentActivity) {
    suspend fun authenticate(
        title: String,
        crypto: BiometricPrompt.CryptoObject?,
        authenticators: Int,
        content: PromptContent? = null,
    ): PromptResult = suspendCancellableCoroutine { continuation ->
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                val unlocked = result.cryptoObject
                continuation.resume(if (crypto != null && unlocked == null) PromptResult.NoCryptoObject else PromptResult.Success(unlocked))
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                continuation.resume(
                    when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> PromptResult.Canceled
                        BiometricPrompt.ERROR_CANCELED -> PromptResult.Interrupted
                        else -> PromptResult.Failed
                    },
                )
            }
        }
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setAllowedAuthenticators(authenticators)
        content?.let {
            info.setSubtitle(rpLabel(it.rp, it.preferredRpName))
            info.setDescription(listOfNotNull(it.headline, it.userLabel.ifEmpty { null }).joinToString("\n"))
        }
        // Without the device credential the prompt needs a button of its own to cancel.
        if (authenticators and Authenticators.DEVICE_CREDENTIAL == 0) info.setNegativeButtonText("Cancel")
        if (crypto != null) prompt.authenticate(info.build(), crypto) else prompt.authenticate(info.build())
        continuation.invokeOnCancellation { prompt.cancelAuthentication() }
    }

    /** True when the person confirmed who they are. */
    suspend fun confirm(title: String, allowedAuthenticators: Int, content: PromptContent? = null): Boolean =
        authenticate(title, null, allowedAuthenticators, content) is PromptResult.Success

    /** The prompt over the activity that hosts [view]. */
    fun forView(view: View): CryptoPrompt = app.pelvavo.ui.common.forView(view)
}

/** A prompt over the activity that hosts [view]. */
fun forView(view: View): CryptoPrompt {
    var context: Context = view.context
    while (context !is FragmentActivity) context = (context as ContextWrapper).baseContext
    return CryptoPrompt(context)
}
