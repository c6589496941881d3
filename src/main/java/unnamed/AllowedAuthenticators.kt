package unnamed

/** The authenticators (BiometricManager.Authenticators bits) a prompt may use. */
data class AllowedAuthenticators(@JvmField val authenticators: Int)
