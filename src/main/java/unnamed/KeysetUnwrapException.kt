package unnamed

import java.security.GeneralSecurityException

/** The stored data keyset can't be decrypted with the key the keystore derives for it. */
class KeysetUnwrapException(message: String, cause: Throwable) : GeneralSecurityException(message, cause)
