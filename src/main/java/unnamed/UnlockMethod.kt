package unnamed

import androidx.biometric.BiometricManager.Authenticators
import androidx.datastore.preferences.core.stringPreferencesKey

/** How the person unlocks the app: the unlock-method setting, with the authenticators it allows. */
enum class UnlockMethod(@JvmField val authenticators: Int) {
    BIOMETRIC(Authenticators.BIOMETRIC_STRONG),
    DEVICE_CREDENTIAL(Authenticators.DEVICE_CREDENTIAL),
    EITHER(Authenticators.BIOMETRIC_STRONG or Authenticators.DEVICE_CREDENTIAL),
}

/** The settings store's keys. */
object PreferenceKeys {
    @JvmField val UNLOCK_METHOD = stringPreferencesKey("unlock_method")
}
