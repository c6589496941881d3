package app.pelvavo.ui.main

import androidx.biometric.BiometricPrompt.CryptoObject
import unnamed.AllowedAuthenticators as Authenticators

/** Outcome of planning a key deletion: confirm it, an orphaned key, or a failure. */
sealed interface DeletePlan {
    data class Confirm(
        val cryptoObject: CryptoObject?,
        val allowedAuthenticators: Authenticators,
    ) : DeletePlan

    /**
     * Orphaned carries no data, so every orphaned plan is one shared instance.
     */
    data object Orphaned : DeletePlan
    data class Failed(val message: String) : DeletePlan
}
