package app.pelvavo.ui.common

import unnamed.AllowedAuthenticators

/** Whether the device can show a prompt with the allowed authenticators, and why not. */
sealed interface AuthenticatorsResolution {
    class Ready(val options: AllowedAuthenticators) : AuthenticatorsResolution

    class Unavailable(val message: String) : AuthenticatorsResolution
}

/** Texts for errors of the device's authentication. */
object ErrorMessages {
    /** BiometricManager reported [code] for the allowed authenticators. */
    fun noUsableAuthenticationMethod(code: Int): String = "No usable way to confirm your identity (error $code)."
}
