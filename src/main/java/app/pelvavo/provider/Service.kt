/*
 * Answers the system's credential requests for this provider. A get request first checks whether
 * the device is locked: if so, the answer is one authentication action, and if not, a coroutine on
 * the service's scope builds the entries with passkeyEntries. A create request gets an entry only
 * when it is a public-key request. It then parses the request JSON, counts the site's stored
 * passkeys and returns one CreateEntry that starts the create activity. A clear request succeeds
 * at once. Every launched coroutine shares one scope, which lives until onDestroy cancels it.
 */
package app.pelvavo.provider

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Intent
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.provider.AuthenticationAction
import androidx.credentials.provider.BeginCreateCredentialRequest
import androidx.credentials.provider.BeginCreateCredentialResponse
import androidx.credentials.provider.BeginCreatePublicKeyCredentialRequest
import androidx.credentials.provider.BeginGetCredentialRequest
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.credentials.provider.CreateEntry
import androidx.credentials.provider.CredentialProviderService
import androidx.credentials.provider.ProviderClearCredentialStateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.PreferenceKeys

/**
 * Pelvavo's credential provider service, which the system binds when Pelvavo is the enabled
 * provider: it lists a site's passkeys for sign-in and offers to create new ones.
 */
class Service : CredentialProviderService() {
    /**
     * SupervisorJob keeps one failed request's coroutine from cancelling the scope for later
     * requests; Dispatchers.Main puts every callback on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The site's passkeys, one entry each; while the device is locked the stores are too, so the
     * answer is the "Pelvavo" action, whose UnlockActivity lists them once the person confirms.
     */
    override fun onBeginGetCredentialRequest(
        request: BeginGetCredentialRequest,
        cancellationSignal: CancellationSignal,
        callback: OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>,
    ) {
        // Only a definite true counts as locked; a missing KeyguardManager gives null and falls
        // through to listing the passkeys.
        if (getSystemService(KeyguardManager::class.java)?.isDeviceLocked == true) {
            val unlock = AuthenticationAction("Pelvavo", GetCredentialEntriesKt.unlockPendingIntent(this))
            callback.onResult(BeginGetCredentialResponse(authenticationActions = listOf(unlock)))
            return
        }
        scope.launch {
            try {
                // A request whose option JSON lacks rpId or is malformed throws JSONException
                // inside passkeyEntries, which becomes the INVALID_JSON error below.
                callback.onResult(passkeyEntries(this@Service, request))
            } catch (e: JSONException) {
                callback.onError(GetCredentialUnknownException(INVALID_JSON))
            }
        }
    }

    /** Offers to create a passkey for the site, with the count of those it already has here. */
    override fun onBeginCreateCredentialRequest(
        request: BeginCreateCredentialRequest,
        cancellationSignal: CancellationSignal,
        callback: OutcomeReceiver<BeginCreateCredentialResponse, CreateCredentialException>,
    ) {
        // Any other kind of create request gets an empty response, so this provider offers no
        // entry for it.
        if (request !is BeginCreatePublicKeyCredentialRequest) {
            callback.onResult(BeginCreateCredentialResponse())
            return
        }
        scope.launch {
            val json = try {
                JSONObject(request.requestJson)
            } catch (e: JSONException) {
                callback.onError(CreateCredentialUnknownException(INVALID_JSON))
                return@launch
            }
            // A request without rp.id is not refused; it is matched against an empty id.
            val rpId = json.optJSONObject("rp")?.optString("id").orEmpty()
            val passkeys = storedPasskeys(this@Service).filter { it.rp.id == rpId }
            val intent = Intent().setClassName(this@Service, CREATE_PASSKEY_ACTIVITY)
                .putExtra(EXTRA_PREFER_RP_NAME, settings(this@Service)[PreferenceKeys.PREFER_RP_NAME] ?: false)
            // The fixed request code with FLAG_UPDATE_CURRENT means each new create offer replaces
            // the extras of the last one. FLAG_MUTABLE lets the system add its create request,
            // which creationOffer reads back with PendingIntentHandler.
            val pendingIntent = PendingIntent.getActivity(this@Service, CREATE_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            // The account name falls back to "Pelvavo" when user.name is missing or empty. The
            // last-used time is the newest among the site's passkeys and is null when it has none.
            // The site's passkey count is passed twice.
            val entry = CreateEntry(
                json.optJSONObject("user")?.optString("name").orEmpty().ifEmpty { "Pelvavo" },
                pendingIntent,
                "Brightlock generates passkeys that never leave the device.",
                passkeys.maxOfOrNull { it.lastUsedAt },
                null,
                null,
                passkeys.size,
                passkeys.size,
                true,
            )
            callback.onResult(BeginCreateCredentialResponse(createEntries = listOf(entry)))
        }
    }

    /**
     * Nothing is cleared here; the request is reported as done.
     */
    override fun onClearCredentialStateRequest(
        request: ProviderClearCredentialStateRequest,
        cancellationSignal: CancellationSignal,
        callback: OutcomeReceiver<Void?, ClearCredentialException>,
    ) = callback.onResult(null)

    override fun onDestroy() {
        // Cancelling first stops any coroutine still building a response, so it never calls its
        // callback after the service is gone.
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        /**
         * The same message is used for both failed get and failed create parsing.
         */
        const val INVALID_JSON = "requestJson must not be empty, and must be a valid JSON"

        /** The create activity, which a create entry starts; it comes with the create job. */
        const val CREATE_PASSKEY_ACTIVITY = "app.pelvavo.ui.createpasskey.Activity"
        const val CREATE_REQUEST_CODE = 2
    }
}
