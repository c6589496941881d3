package app.pelvavo.provider

import android.content.Context
import android.content.Intent
import androidx.credentials.provider.PendingIntentHandler
import androidx.credentials.provider.ProviderCreateCredentialRequest
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.PreferenceKeys
import unnamed.UnlockMethod

/** The intent extra that carries the "prefer site names" setting to the activities the provider starts. */
const val EXTRA_PREFER_RP_NAME = "app.pelvavo.extra.PREFER_RP_NAME"

/**
 * A create request as the system handed it to the create activity ([request] is null when the
 * intent carries none), with the settings that shape the new passkey.
 */
class CreationOffer(
    val request: ProviderCreateCredentialRequest?,
    val settings: Preferences,
    /** The BiometricManager.Authenticators that will unlock the new key: the unlock method setting. */
    val authenticators: Int,
    val invalidateOnBiometricEnrollment: Boolean,
)

/** Reads the system's create request from [intent] and the settings from the app's store. */
suspend fun creationOffer(intent: Intent, applicationContext: Context, dispatcher: CoroutineContext): CreationOffer {
    val settings = withContext(dispatcher) { settings(applicationContext) }
    return CreationOffer(
        request = PendingIntentHandler.retrieveProviderCreateCredentialRequest(intent),
        settings = settings,
        authenticators = UnlockMethod.of(settings).authenticators,
        invalidateOnBiometricEnrollment = settings[PreferenceKeys.INVALIDATE_ON_ENROLLMENT] ?: false,
    )
}

/** Whether the person prefers the site's name to its address, as the provider passed it on. */
fun Intent.preferRpName(): Boolean = getBooleanExtra(EXTRA_PREFER_RP_NAME, false)
