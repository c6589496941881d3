package app.pelvavo.ui.pxp

import android.content.Context
import android.util.Base64
import androidx.biometric.BiometricPrompt
import app.pelvavo.provider.passkeysStore
import app.pelvavo.provider.storedPasskeys
import app.pelvavo.ui.common.Outcome
import app.pelvavo.ui.common.PromptContent
import app.pelvavo.ui.common.PromptResult
import app.pelvavo.ui.common.PrfRequest
import app.pelvavo.ui.common.promptContent
import app.pelvavo.ui.common.userLabel
import app.pelvavo.ui.createpasskey.ActivityKt
import app.pelvavo.ui.createpasskey.KeyCreation
import app.pelvavo.ui.createpasskey.KeyMaterial
import app.pelvavo.ui.createpasskey.RegistrantInfo
import app.pelvavo.ui.createpasskey.Registration
import app.pelvavo.ui.createpasskey.RegistrationContext
import app.pelvavo.ui.createpasskey.RegistrationKeyMaterial
import app.pelvavo.ui.createpasskey.RegistrationPrompts
import app.pelvavo.ui.createpasskey.Serialization
import app.pelvavo.ui.createpasskey.attestationStatement
import app.pelvavo.ui.createpasskey.buildPendingRegistration
import com.upokecenter.cbor.CBORObject
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Mac
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import unnamed.HybridRequester
import unnamed.PreferenceKeys
import unnamed.Source
import unnamed.loggerFor

/** The person the prompts name as the one asking: the other device. */
internal const val REQUESTER_LABEL = "The device whose QR code you scanned"

/**
 * Answers makeCredential: the person picks the options on the create sheet, a key is made as the
 * create activity makes it, the prompt unlocks it to sign the attestation, and the passkey is
 * stored as one the other device asked for (a HybridRequester reached through a QR code).
 */
class MakeCredentialHandler(
    private val context: Context,
    private val prompts: RegistrationPrompts,
    private val authenticate: suspend (String, BiometricPrompt.CryptoObject, Int, PromptContent) -> PromptResult,
    private val report: (String) -> Unit,
    private val dispatcher: CoroutineContext,
) {
    private val log = loggerFor(this)

    suspend fun handle(request: MakeCredentialRequest): CtapResponse {
        val stored = withContext(dispatcher) { storedPasskeys(context) }
        if (stored.any { it.rp.id == request.rp.id && it.credentialId in request.excludeIds }) return CtapResponse(CtapStatus.CREDENTIAL_EXCLUDED)
        val offer = offer(context, dispatcher)
        if (prompts.algorithmChoice(offer, request.algorithms).isEmpty()) return CtapResponse(CtapStatus.UNSUPPORTED_ALGORITHM)
        val choice = prompts.chooseOptions(offer, request.rp.id, request.user.name, request.algorithms)
            ?: return CtapResponse(CtapStatus.OPERATION_DENIED)
        var registration = RegistrationContext(
            info = RegistrantInfo(request.rp, request.user, "", false, request.prfRequested, request.discoverable),
            challenge = "",
            caller = Source("", "", request.clientDataHash),
            algorithm = choice.algorithm,
            includeAttestation = choice.includeAttestation && request.attestationWanted,
            includeDeviceProperties = choice.includeDeviceProperties,
            identifyAsPelvavo = choice.identifyAsPelvavo,
            prfEvalInputs = null,
        )
        // 32 random bytes, as the create activity makes them: the id is the keystore alias too.
        val credentialId = encode(ByteArray(32).also { SecureRandom().nextBytes(it) })
        val keyMaterial = RegistrationKeyMaterial(context, passkeysStore(context), SecureRandom(), dispatcher)
        var material: KeyMaterial? = null
        while (material == null) {
            val created = keyMaterial.create(registration, credentialId, request.clientDataHash, offer.authenticators, offer.invalidateOnBiometricEnrollment)
            material = when (created) {
                is Registration.Ready -> when (val creation = created.value) {
                    is KeyCreation.Created -> creation.material
                    // The keystore can't attest the device's properties: the person chooses again without them.
                    null -> return CtapResponse(CtapStatus.OTHER)
                    KeyCreation.DevicePropertiesUnavailable -> {
                        val again = prompts.chooseWithoutDeviceProperties(offer, registration) ?: return CtapResponse(CtapStatus.OPERATION_DENIED)
                        registration = registration.copy(
                            algorithm = again.algorithm,
                            includeAttestation = again.includeAttestation,
                            includeDeviceProperties = again.includeDeviceProperties,
                            identifyAsPelvavo = again.identifyAsPelvavo,
                        )
                        null
                    }
                }
                is Registration.Failed -> {
                    report(created.toastMessage ?: CREATE_SECURITY_ERROR)
                    return CtapResponse(CtapStatus.OTHER)
                }
            }
        }
        val response = try {
            register(request, registration, material, keyMaterial, credentialId)
        } catch (t: Throwable) {
            withContext(NonCancellable + dispatcher) {
                // A passkey already stored keeps its keys.
                if (storedPasskeys(context).none { it.credentialId == credentialId }) { keyMaterial.deleteKey(credentialId); keyMaterial.deletePrfKey(credentialId) }
            }
            throw t
        }
        // A passkey that wasn't stored leaves no key behind.
        if (response.status != CtapStatus.OK) withContext(dispatcher) { keyMaterial.deleteKey(credentialId); keyMaterial.deletePrfKey(credentialId) }
        return response
    }

    /** Unlocks the new key, signs the attestation, stores the passkey and gives its attestation object. */
    private suspend fun register(
        request: MakeCredentialRequest,
        registration: RegistrationContext,
        material: KeyMaterial,
        keyMaterial: RegistrationKeyMaterial,
        credentialId: String,
    ): CtapResponse {
        val content = promptContent(
            ActivityKt.registrationDescription(REQUESTER_LABEL, registration.algorithm, registration.includeAttestation),
            request.rp,
            preferRpName(context, dispatcher),
            userLabel(request.user.name, request.user.displayName),
        )
        val result = authenticate("Create passkey", BiometricPrompt.CryptoObject(material.signature), material.authenticators, content)
        val signature = (result as? PromptResult.Success)?.crypto?.signature ?: return CtapResponse(CtapStatus.OPERATION_DENIED)
        val pending = buildPendingRegistration(registration, material, ByteArray(0), credentialId)
        val signed = try {
            withContext(dispatcher) {
                signature.update(pending.toSign)
                signature.sign()
            }
        } catch (e: GeneralSecurityException) {
            log.e(e) { "signing failed" }
            report(CREATE_SECURITY_ERROR)
            return CtapResponse(CtapStatus.OTHER)
        }
        val (fmt, attStmt) = attestationStatement(pending, signed)
        val record = pending.toPasskeyRecord(HybridRequester().apply { initiationValue = 1 })
        when (val persisted = keyMaterial.persist(record)) {
            is Registration.Ready -> Unit
            is Registration.Failed -> {
                report(persisted.toastMessage ?: CREATE_SECURITY_ERROR)
                return CtapResponse(CtapStatus.OTHER)
            }
        }
        // The prf extension's output goes with the unsigned extension outputs: enabled, and the
        // results of the salts when the platform gave some.
        val reply = CBORObject.NewMap().Add(1, fmt).Add(2, pending.authData).Add(3, attStmt)
        if (pending.prfSecurityLevel != null) {
            val prf = CBORObject.NewMap().Add("enabled", true)
            request.prfInputs?.let { inputs ->
                evaluatePrf(keyMaterial, credentialId, inputs, content)?.let { prf.Add("results", it) }
            }
            reply.Add(6, CBORObject.NewMap().Add("prf", prf))
        }
        return CtapResponse(CtapStatus.OK, reply.EncodeToBytes(Serialization.cbor))
    }

    /** The results of [inputs] under the new passkey's PRF key, once the person unlocks it; null when they don't. */
    private suspend fun evaluatePrf(keyMaterial: RegistrationKeyMaterial, credentialId: String, inputs: PrfRequest, content: PromptContent): CBORObject? {
        val mac = (keyMaterial.macFor(credentialId) as? Outcome.Success)?.value ?: return null
        val authenticators = (keyMaterial.hmacAuthenticatorsFor(credentialId) as? Outcome.Success)?.value ?: return null
        return prfResults(authenticate, mac, { (keyMaterial.macFor(credentialId) as? Outcome.Success)?.value }, authenticators, inputs, content, dispatcher)
    }
}

internal const val CREATE_SECURITY_ERROR = "Couldn't create passkey due to a security error."

/** The "prefer site names" setting, for the prompts' site label. */
internal suspend fun preferRpName(context: Context, dispatcher: CoroutineContext): Boolean =
    withContext(dispatcher) { app.pelvavo.provider.settings(context) }[PreferenceKeys.PREFER_RP_NAME] ?: false

/**
 * Shows the "Shared secret" prompt for [mac] and evaluates the salts with the unlocked MAC, as
 * PrfPrompt does for the activities; [recoverMac] gives a fresh MAC when the unlocked one can't
 * run twice. The CTAP salts come already hashed. Null when the person declines or the key fails.
 */
internal suspend fun prfResults(
    authenticate: suspend (String, BiometricPrompt.CryptoObject, Int, PromptContent) -> PromptResult,
    mac: Mac,
    recoverMac: suspend () -> Mac?,
    authenticators: Int,
    inputs: PrfRequest,
    content: PromptContent,
    dispatcher: CoroutineContext,
): CBORObject? {
    val result = authenticate("Shared secret", BiometricPrompt.CryptoObject(mac), authenticators, content)
    val unlocked = (result as? PromptResult.Success)?.crypto?.mac ?: return null
    return try {
        withContext(dispatcher) {
            val results = CBORObject.NewMap().Add("first", unlocked.doFinal(inputs.first))
            inputs.second?.let { salt ->
                val second = try {
                    unlocked.doFinal(salt)
                } catch (e: IllegalStateException) {
                    recoverMac()?.doFinal(salt) ?: return@withContext null
                }
                results.Add("second", second)
            }
            results
        }
    } catch (e: GeneralSecurityException) {
        null
    }
}
