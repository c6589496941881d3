package unnamed

/**
 * What the system's biometric prompt, shown in the credential selector, left in the intent that
 * opens the app: the authentication's result or its error, never both.
 */
class BiometricPromptResult(
    @JvmField val authenticationResult: BiometricAuthResult?,
    @JvmField val authenticationError: BiometricAuthError?,
)

/** A successful authentication; [code] is the authentication type the prompt reported. */
class BiometricAuthResult {
    @JvmField var code: Int = 0
}

/** A failed or cancelled authentication: the prompt's error code and its optional message. */
class BiometricAuthError {
    @JvmField var code: Int = 0
    @JvmField var message: CharSequence? = null
}
