package app.pelvavo.provider

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.SigningInfo
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.credentials.provider.BeginGetCredentialRequest
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.credentials.provider.BeginGetPublicKeyCredentialOption
import androidx.credentials.provider.BiometricPromptData
import androidx.credentials.provider.CallingAppInfo
import androidx.credentials.provider.PublicKeyCredentialEntry
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.pelvavo.Application
import app.pelvavo.store.proto.PasskeyRecordsProto
import java.security.GeneralSecurityException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AccessPolicy
import unnamed.DeniedAppsRepo
import unnamed.KeyReader
import unnamed.NoPendingDelete
import unnamed.PasskeyRecord
import unnamed.PasskeyStore
import unnamed.PreferenceKeys
import unnamed.SignatureCheck

/** The sign-in activity, which a passkey's entry starts. */
const val GET_PASSKEY_ACTIVITY = "app.pelvavo.ui.getpasskey.Activity"

/** The intent extra that names the passkey an entry stands for. */
const val EXTRA_CREDENTIAL_ID = "app.pelvavo.extra.CREDENTIAL_ID"

/** The relying party a public-key request names in its JSON; a malformed one throws JSONException. */
fun requestRpId(requestJson: String): String = JSONObject(requestJson).getString("rpId")

/**
 * One entry per stored passkey of the site each public-key option names (its allow list, when
 * it has one, narrows them), for a caller that may have them.
 */
suspend fun passkeyEntries(context: Context, request: BeginGetCredentialRequest): BeginGetCredentialResponse {
    val passkeys = storedPasskeys(context)
    val preferRpName = settings(context)[PreferenceKeys.PREFER_RP_NAME] ?: false
    val entries = request.beginGetCredentialOptions.filterIsInstance<BeginGetPublicKeyCredentialOption>().flatMap { option ->
        val json = JSONObject(option.requestJson)
        val rpId = json.getString("rpId")
        if (!callerAllowed(context, request.callingAppInfo, rpId)) return@flatMap emptyList()
        val allowed = json.optJSONArray("allowCredentials")?.let { list -> List(list.length()) { list.getJSONObject(it).getString("id") } }.orEmpty()
        passkeys.filter { it.rp.id == rpId && (allowed.isEmpty() || it.credentialId in allowed) }.map { passkey -> entry(context, option, passkey, preferRpName) }
    }
    return BeginGetCredentialResponse(credentialEntries = entries)
}

/** The stored passkeys, less those waiting out their undo window. */
suspend fun storedPasskeys(context: Context): List<PasskeyRecord> =
    passkeysStore(context).data.first().recordsList.map(PasskeyStore::fromProto).filter { it.pendingDelete == NoPendingDelete }

/** The app's store of passkeys (passkeys.pb). */
@Suppress("UNCHECKED_CAST")
fun passkeysStore(context: Context): DataStore<PasskeyRecordsProto> =
    (context.applicationContext as Application).component.passkeysStore as DataStore<PasskeyRecordsProto>

/** Stores [record] in place of the passkey of its id; false when the store can't be written. */
suspend fun updatePasskey(context: Context, record: PasskeyRecord): Boolean = try {
    withContext(Dispatchers.IO) {
        passkeysStore(context).updateData { records ->
            val index = records.recordsList.indexOfFirst { it.credentialId == record.credentialId }
            if (index < 0) records else records.toBuilder().setRecords(index, PasskeyStore.toProto(record)).build()
        }
    }
    true
} catch (e: Exception) {
    co.touchlab.kermit.Logger.e(e) { "updateRecord failed" }
    false
}

/** The app's settings, as they stand now. */
@Suppress("UNCHECKED_CAST")
suspend fun settings(context: Context): Preferences =
    ((context.applicationContext as Application).component.settingsStore as DataStore<Preferences>).data.first()

private fun entry(context: Context, option: BeginGetPublicKeyCredentialOption, passkey: PasskeyRecord, preferRpName: Boolean): PublicKeyCredentialEntry {
    val intent = Intent().setClassName(context, GET_PASSKEY_ACTIVITY).putExtra(EXTRA_CREDENTIAL_ID, passkey.credentialId)
        .putExtra(EXTRA_PREFER_RP_NAME, preferRpName)
    val pendingIntent = PendingIntent.getActivity(
        context, passkey.credentialId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
    )
    return PublicKeyCredentialEntry.Builder(context, passkey.user.name, pendingIntent, option)
        .setDisplayName(passkey.user.displayName.ifEmpty { null })
        .setLastUsedTime(passkey.lastUsedAt)
        .setBiometricPromptData(promptData(passkey))
        .build()
}

/**
 * The system's own prompt for [passkey]: its Signature, ready to sign with `key_<id>`, and the
 * authenticators its key allows. The Signature is parked in PendingSignatures for the sign-in
 * activity, which signs with it once that prompt unlocked it. Null when the key can't be read.
 */
private fun promptData(passkey: PasskeyRecord): BiometricPromptData? = try {
    val keys = KeyReader()
    val signature = keys.authenticator(passkey.credentialId, passkey.keyInfo.algorithm)
    BiometricPromptData(BiometricPrompt.CryptoObject(signature), keys.authenticators(passkey.credentialId))
        .also { PendingSignatures.INSTANCE.put_Zdx9xnU(passkey.credentialId, signature) }
} catch (e: GeneralSecurityException) {
    null
}

/**
 * Whether [caller] may have [rpId]'s passkeys: a browser on the privileged allowlist speaks for any
 * site; another app as the access policy says, or when the person accepted it for the site. A
 * refused app is recorded among the denied apps.
 */
suspend fun callerAllowed(context: Context, caller: CallingAppInfo?, rpId: String): Boolean {
    caller ?: return true
    val allowlist = SignatureCheck.verify(context, Dispatchers.IO)
    val origin = try {
        caller.getOrigin(allowlist)
    } catch (e: IllegalStateException) {
        null
    }
    if (origin != null) return true
    val policy = settings(context)[PreferenceKeys.ACCESS_POLICY]?.let(AccessPolicy::valueOf) ?: AccessPolicy.DENY_ALL
    if (policy == AccessPolicy.ALLOW_ALL) return true
    val apps = DeniedAppsRepo(context)
    if (apps.snapshot.first().accepted[rpId].orEmpty().contains(caller.packageName)) return true
    apps.recordDenial(caller.packageName, rpId, fingerprints(caller.signingInfo))
    return false
}

/** The SHA-256 fingerprints of an app's signing certificates, in hex. */
private fun fingerprints(signingInfo: SigningInfo): List<String> =
    signingInfo.apkContentsSigners.orEmpty().map { signer -> MessageDigest.getInstance("SHA-256").digest(signer.toByteArray()).joinToString("") { "%02x".format(it) } }

/** A browser's origin for the site, or the app's own: android:apk-key-hash: and its signing certificate's SHA-256. */
suspend fun callerOrigin(context: Context, caller: CallingAppInfo): String {
    val browserOrigin = try {
        caller.getOrigin(SignatureCheck.verify(context, Dispatchers.IO))
    } catch (e: IllegalStateException) {
        null
    }
    val signers: Array<android.content.pm.Signature>? = caller.signingInfo.apkContentsSigners
    val certificate = signers?.firstOrNull()?.toByteArray() ?: ByteArray(0)
    val hash = MessageDigest.getInstance("SHA-256").digest(certificate)
    return browserOrigin ?: ("android:apk-key-hash:" + Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
}
