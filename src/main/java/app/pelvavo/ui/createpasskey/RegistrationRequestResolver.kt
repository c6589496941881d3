/*
 * Turns the system's passkey create request into a RegistrationContext or a typed refusal.
 * prepareRegistration parses the request JSON and maps parse and decoding errors to
 * MalformedRequest. resolve then checks the user handle, the calling app, the stored passkeys and
 * algorithm support, in that order, before showing the options sheet. The sheet therefore appears
 * only when a passkey could be made. The result combines the site's options, the caller's origin
 * and client data hash, and the person's choices.
 */
package app.pelvavo.ui.createpasskey

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.exceptions.domerrors.EncodingError
import androidx.credentials.exceptions.domerrors.NotSupportedError
import androidx.credentials.provider.CallingAppInfo
import androidx.datastore.core.DataStore
import app.pelvavo.provider.CreationOffer
import app.pelvavo.provider.callerAllowed
import app.pelvavo.provider.callerOrigin
import app.pelvavo.store.proto.PasskeyRecordsProto
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import unnamed.CoseAlgorithm
import unnamed.DeniedAppsRepo
import unnamed.PasskeyStore
import unnamed.PrfEvalInputs
import unnamed.RelyingParty
import unnamed.Source
import unnamed.UserInfo

/**
 * Reads the site's creation options from the system's create request, checks them and the caller,
 * and gathers the person's choices into the context the ceremony runs with.
 */
class RegistrationRequestResolver(
    private val context: Context,
    private val intent: Intent,
    private val passkeyRepo: DataStore<PasskeyRecordsProto>,
    private val deniedAppsRepo: DeniedAppsRepo,
    private val dispatcher: CoroutineContext,
    private val prompts: RegistrationPrompts,
) {
    suspend fun prepareRegistration(offer: CreationOffer): Registration<RegistrationContext?> {
        // A request that isn't for a public-key credential yields NoCreateOption rather than an
        // error.
        val request = offer.request ?: return Registration.NoCreateOption()
        val callingRequest = request.callingRequest as? CreatePublicKeyCredentialRequest ?: return Registration.NoCreateOption()
        val options = try {
            JSONObject(callingRequest.requestJson)
        } catch (e: JSONException) {
            return Registration.MalformedRequest(EncodingError(), "the request isn't JSON")
        }
        // JSONException covers required fields that are missing or of the wrong type;
        // IllegalArgumentException covers bad base64url from decode.
        return try {
            resolve(offer, options, request.callingAppInfo, callingRequest.clientDataHash)
        } catch (e: JSONException) {
            Registration.MalformedRequest(EncodingError(), e.message.orEmpty())
        } catch (e: IllegalArgumentException) {
            Registration.MalformedRequest(EncodingError(), e.message.orEmpty())
        }
    }

    private suspend fun resolve(offer: CreationOffer, options: JSONObject, caller: CallingAppInfo, clientDataHash: ByteArray?): Registration<RegistrationContext?> {
        val rp = options.getJSONObject("rp")
        val user = options.getJSONObject("user")
        val userHandle = decode(user.getString("id"))
        // The check is on the decoded byte length, not the string length.
        if (userHandle.size !in RegistrationRequestResolverKt.USER_ID_BYTES) {
            return Registration.MalformedRequest(EncodingError(), "user.id must be 1 to 64 bytes")
        }
        val challenge = options.getString("challenge")
        val rpId = rp.getString("id")
        val relyingParty = RelyingParty(rpId, rp.optString("name"))
        val userInfo = UserInfo(user.getString("id"), user.getString("name"), user.optString("displayName"))
        // The caller is checked before the store is read or the sheet shown.
        if (!callerAllowed(context, caller, rpId)) return Registration.Canceled("This app may not use passkeys for $rpId.")

        val stored = withContext(dispatcher) { passkeyRepo.data.first() }.recordsList.map(PasskeyStore::fromProto)
        val excluded = options.optJSONArray("excludeCredentials")?.let { list -> List(list.length()) { list.getJSONObject(it).getString("id") } }.orEmpty()
        // Refuses when a stored passkey is listed in excludeCredentials, or when one already
        // exists for this rp id and user handle. That second test holds even when the site sends
        // no exclusions.
        if (stored.any { it.credentialId in excluded || (it.rp.id == rpId && decode(it.user.handle).contentEquals(userHandle)) }) {
            return Registration.AlreadyRegistered
        }

        val params = options.getJSONArray("pubKeyCredParams")
        // Unknown alg ids are dropped. If nothing left is usable on this device, the request fails
        // with NotSupportedError before any sheet appears.
        val offered = List(params.length()) { params.getJSONObject(it).getInt("alg") }.mapNotNull { id -> CoseAlgorithm.entries.find { it.coseId == id } }
        if (prompts.algorithmChoice(offer, offered).isEmpty()) {
            return Registration.MalformedRequest(NotSupportedError(), "no supported algorithm")
        }
        // A dismissed sheet yields Canceled with no message.
        val choice = prompts.chooseOptions(offer, rpId, userInfo.name, offered) ?: return Registration.Canceled()

        val selection = options.optJSONObject("authenticatorSelection")
        val extensions = options.optJSONObject("extensions")
        val prf = extensions?.optJSONObject("prf")
        val eval = prf?.optJSONObject("eval")
        // discoverable is false only when residentKey is "discouraged" and requireResidentKey is
        // false; a missing authenticatorSelection gives true. A missing or empty prf "second"
        // input becomes null.
        return Registration.Ready(
            RegistrationContext(
                info = RegistrantInfo(
                    rp = relyingParty,
                    user = userInfo,
                    callingPackage = caller.packageName,
                    credPropsRequested = extensions?.optBoolean("credProps") == true,
                    prfRequested = prf != null,
                    discoverable = selection?.optString("residentKey") != "discouraged" || selection.optBoolean("requireResidentKey"),
                ),
                challenge = challenge,
                caller = Source(callerOrigin(context, caller), caller.packageName, clientDataHash),
                algorithm = choice.algorithm,
                includeAttestation = choice.includeAttestation,
                includeDeviceProperties = choice.includeDeviceProperties,
                identifyAsPelvavo = choice.identifyAsPelvavo,
                prfEvalInputs = eval?.let { PrfEvalInputs(decode(it.getString("first")), it.optString("second").ifEmpty { null }?.let(::decode)) },
            ),
        )
    }

    /**
     * Malformed input throws IllegalArgumentException, which prepareRegistration maps to
     * MalformedRequest.
     */
    private fun decode(base64Url: String): ByteArray = Base64.decode(base64Url, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
